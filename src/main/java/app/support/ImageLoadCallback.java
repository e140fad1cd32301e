package app.support;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import g.c.a.u;
import g.c.a.y;

/**
 * Image load callback: on failure it shows the placeholder and tries loading the URL once more.
 */
public final class ImageLoadCallback implements g.c.a.e_2 {
  public final ImageView imageView;
  public final Drawable placeholder;
  public final String url;

  public ImageLoadCallback(ImageView imageView, Drawable placeholder, String url) {
    this.imageView = imageView;
    this.placeholder = placeholder;
    this.url = url;
  }

  @Override
  public void a(Exception e) {
    imageView.setImageDrawable(placeholder);
    y load = u.d().e(url);
    load.c = false;
    load.a(
        imageView,
        new g.c.a.e_2() {
          @Override
          public void a(Exception e) {
            q.a.a.d.e(e);
            imageView.setImageDrawable(placeholder);
          }

          @Override
          public void onSuccess() {

          }
        });
  }

  @Override
  public void onSuccess() {

  }
}
