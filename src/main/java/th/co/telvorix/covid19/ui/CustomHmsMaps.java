/*
 * Wraps a Huawei Mobile Services MapFragment in a RelativeLayout and implements MapController with
 * it. It follows the same shape as the Google-backed view: a map for markers and camera moves,
 * plus an ImageView overlay pin above it. The constructor inflates view_hms_maps, binds marker and
 * starts the asynchronous map load through HmsMapReadyListener with this view and the callback.
 * Every method except hideMarker and showMarker uses huaweiMap, which this class never sets. It
 * has to be filled in from outside after loading, before those calls.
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

import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapFragment;
import com.huawei.hms.maps.model.BitmapDescriptor;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.MarkerOptions;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.App;
import p.a.a.a.map.HmsMapReadyListener;
import p.a.a.a.map.MapController;
import p.a.a.a.model.Coordinates;

import th.or.nectec.ddc_care.R;

public class CustomHmsMaps extends RelativeLayout implements MapController {

    /**
     * Public and unassigned here, so it is null until code outside this class stores the loaded
     * map.
     */
    public HuaweiMap huaweiMap;

    @BindView(R.id.marker)
    public ImageView marker;

    public CustomHmsMaps(Context context, AttributeSet attrs, MapCallback mapCallback) {
        super(context, null);
        LayoutInflater.from(context).inflate(R.layout.view_hms_maps, this);
        ButterKnife.bind(this, this);
        // The context must be an AppCompatActivity or the cast throws. A missing R.id.map fragment makes
        // findFragmentById return null.
        MapFragment mapFragment = (MapFragment) ((AppCompatActivity) context).getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(new HmsMapReadyListener(this, mapCallback));
    }

    /**
     * Any map type other than normal or satellite is left unchanged.
     */
    @Override
    public void toggleMapType() {
        // Toggle between normal and satellite map types
        if (huaweiMap.getMapType() == HuaweiMap.MAP_TYPE_NORMAL) {
            huaweiMap.setMapType(HuaweiMap.MAP_TYPE_SATELLITE);
        } else if (huaweiMap.getMapType() == HuaweiMap.MAP_TYPE_SATELLITE) {
            huaweiMap.setMapType(HuaweiMap.MAP_TYPE_NORMAL);
        }
    }

    @Override
    public void hideMarker() {
        // GONE removes the overlay pin from layout as well as hiding it; showMarker brings it
        // back.
        marker.setVisibility(GONE);
    }

    @Override
    public void zoomTo(Coordinates coordinates, float zoom) {
        LatLng latLng = new LatLng(coordinates.latitude, coordinates.longitude);
        huaweiMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        // Runs after the camera move and wipes all markers and overlays from the map.
        huaweiMap.clear();
    }

    @Override
    public void setMyLocationEnabled(Context context, boolean enabled) {
        // Fine or coarse permission suffices; without either the request is ignored, disabling
        // included.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            huaweiMap.setMyLocationEnabled(enabled);
        }
    }

    @Override
    public int getMapType() {
        return huaweiMap.getMapType();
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
            // For a 300x150 bitmap and size 90: scale 2.0, so w 90, h 45; a 150x300 bitmap gets
            // scale 0.5 and the branch below sets w 45, h 90.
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
        // Not draggable, so the user cannot move the pin; anchorX and anchorY are fractions of the
        // icon's width and height.
        MarkerOptions options = new MarkerOptions().icon(icon)
                .draggable(false)
                .position(new LatLng(latitude, longitude))
                .anchor(anchorX, anchorY);
        // Removes any previous marker, so each call leaves exactly one marker from this method.
        huaweiMap.clear();
        huaweiMap.addMarker(options);
        if (anim) {
            // Reads back the position just set, so the camera targets the marker itself at zoom
            // 15, flat and north up.
            LatLng latLng = options.getPosition();
            CameraPosition position = new CameraPosition(latLng, 15.0f, 0.0f, 0.0f);
            huaweiMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
        }
    }

    @Override
    public void setPlacePin(boolean home) {
        // Clears map markers so only the overlay ImageView shows the chosen place; home selects
        // the marker drawable, otherwise the work pin.
        huaweiMap.clear();

        if (home) {
            marker.setImageDrawable(App.getInstance().context.getDrawable(R.drawable.ic_marker_select));
        } else {
            marker.setImageDrawable(App.getInstance().context.getDrawable(R.drawable.ico_pin_work));
        }

        // 300 by 330 pixels regardless of density.
        marker.getLayoutParams().width = 300;
        marker.getLayoutParams().height = 330;
    }

    @Override
    public void setMyLocationButtonEnabled(boolean enabled) {
        huaweiMap.getUiSettings().setMyLocationButtonEnabled(enabled);
    }

    @Override
    public void setZoomControlsEnabled(boolean enabled) {
        huaweiMap.getUiSettings().setZoomControlsEnabled(enabled);
    }
}
