/*
 * Wraps a Google Maps MapFragment in a RelativeLayout and drives it through MapController, with an
 * ImageView overlay pin (marker) that sits above the map instead of being a map marker. The
 * constructor inflates view_google_maps, binds marker, then requests the map asynchronously,
 * handing this view and the callback to GoogleMapReadyListener. All methods except hideMarker and
 * showMarker dereference googleMap, which this class never assigns. They therefore only work after
 * it has been set once the map has loaded. zoomTo, setMarker and setPlacePin each clear the map,
 * so markers from earlier calls never pile up.
 */
package th.co.telvorix.covid19.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.App;
import p.a.a.a.map.GoogleMapReadyListener;
import p.a.a.a.map.MapController;
import p.a.a.a.model.Coordinates;

import th.or.nectec.ddc_care.R;

public class CustomGoogleMaps extends RelativeLayout implements MapController {

    /**
     * Nothing here assigns it, so it stays null until set from outside through this public field.
     */
    public GoogleMap googleMap;

    @BindView(R.id.marker)
    public ImageView marker;

    public CustomGoogleMaps(Context context, AttributeSet attrs, MapCallback mapCallback) {
        super(context, null);
        LayoutInflater.from(context).inflate(R.layout.view_google_maps, this);
        ButterKnife.bind(this, this);
        // The context must be an AppCompatActivity or the cast throws. The layout must hold a MapFragment at
        // R.id.map, or findFragmentById gives null.
        MapFragment mapFragment = (MapFragment) ((AppCompatActivity) context).getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(new GoogleMapReadyListener(this, mapCallback));
    }

    @Override
    public void toggleMapType() {
        // Only normal and satellite swap with each other; hybrid, terrain or none leave the type
        // unchanged.
        if (googleMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        } else if (googleMap.getMapType() == GoogleMap.MAP_TYPE_SATELLITE) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }
    }

    @Override
    public void hideMarker() {
        // GONE rather than INVISIBLE, so the overlay pin also gives up its layout space.
        marker.setVisibility(GONE);
    }

    @Override
    public void zoomTo(Coordinates coordinates, float zoom) {
        LatLng latLng = new LatLng(coordinates.latitude, coordinates.longitude);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        // Clearing after the move removes every marker, so a pin placed earlier by setMarker
        // disappears.
        googleMap.clear();
    }

    @Override
    public void setMyLocationEnabled(Context context, boolean enabled) {
        // Either permission is enough; with neither, the call is skipped silently even when
        // enabled is false, so the layer keeps its current state.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(enabled);
        }
    }

    @Override
    public int getMapType() {
        return googleMap.getMapType();
    }

    @Override
    public void showMarker() {
        marker.setVisibility(VISIBLE);
    }

    @Override
    public void setMarker(int resId, double latitude, double longitude, boolean anim, int size, float anchorX, float anchorY) {
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), resId);
        // Scale the icon to fit a size x size box, keeping its aspect ratio
        if (size > 0) {
            // scale is width over height, e.g. a 200x100 icon with size 60 gives scale 2.0, w 60,
            // h 30; a 100x200 icon takes the scale < 1 branch and gives w 30, h 60; the int casts
            // truncate.
            float scale = (float) bmp.getWidth() / (float) bmp.getHeight();
            int w = size;
            int h = (int) (((float) size) / scale);
            if (scale < 1) {
                w = (int) (((float) size) * scale);
                h = size;
            }
            bmp = Bitmap.createScaledBitmap(bmp, w, h, true);
        }
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(bmp);
        MarkerOptions options = new MarkerOptions()
                .icon(icon)
                .draggable(false)
                .position(new LatLng(latitude, longitude))
                .anchor(anchorX, anchorY);
        // Clearing first leaves the new marker as the only one on the map.
        googleMap.clear();
        googleMap.addMarker(options);
        if (anim) {
            LatLng latLng = new LatLng(latitude, longitude);
            // Centres on the marker at zoom 15 with tilt 0 and bearing 0 (north up); moveCamera
            // jumps there at once.
            CameraPosition position = new CameraPosition(latLng, 15.0f, 0.0f, 0.0f);
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
        }
    }

    @Override
    public void setPlacePin(boolean home) {
        googleMap.clear();

        if (home) {
            marker.setImageDrawable(App.getInstance().context.getDrawable(R.drawable.ic_marker_select));
        } else {
            marker.setImageDrawable(App.getInstance().context.getDrawable(R.drawable.ico_pin_work));
        }

        // These sizes are raw pixels, not dp, so the pin's apparent size changes with screen
        // density.
        marker.getLayoutParams().width = 300;
        marker.getLayoutParams().height = 330;
    }

    @Override
    public void setMyLocationButtonEnabled(boolean enabled) {
        googleMap.getUiSettings().setMyLocationButtonEnabled(enabled);
    }

    @Override
    public void setZoomControlsEnabled(boolean enabled) {
        googleMap.getUiSettings().setZoomControlsEnabled(enabled);
    }
}
