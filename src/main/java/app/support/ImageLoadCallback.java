/*
 * Picasso callback used as a fallback for a failed image load. It shows a placeholder and retries
 * the same URL once.
 */
package app.support;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import timber.log.Timber;

public final class ImageLoadCallback implements Callback {
  public final ImageView imageView;
  public final Drawable placeholder;
  public final String url;

  public ImageLoadCallback(ImageView imageView, Drawable placeholder, String url) {
    this.imageView = imageView;
    this.placeholder = placeholder;
    this.url = url;
  }

  @Override
  public void onError(Exception e) {
    imageView.setImageDrawable(placeholder);
    // The retry uses noPlaceholder, so the placeholder set just above stays visible until the
    // retry succeeds. If the retry also fails, the error is logged and the placeholder is
    // restored.
    RequestCreator load = Picasso.get().load(url);
    load.noPlaceholder();
    load.into(
        imageView,
        new Callback() {
          @Override
          public void onError(Exception e) {
            Timber.e(e);
            imageView.setImageDrawable(placeholder);
          }

          @Override
          public void onSuccess() {

          }
        });
  }

  /**
   * On success Picasso has already set the image, so nothing is needed here.
   */
  @Override
  public void onSuccess() {

  }
}
