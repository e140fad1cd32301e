/*
 * Wraps a Retrofit callback so that the shared Espresso counter rises when the wrapper is built
 * and falls just before the wrapped callback runs, on response or on failure. Build one wrapper
 * per enqueued call, or the count stays unbalanced.
 */
package app.net.service;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IdlingCallback<T> implements Callback<T>{

  public final Callback<T> delegate;

  public IdlingCallback(Callback<T> callback) {
    this.delegate = callback;
    EspressoIdling.idlingResource.increment();
  }

  @Override
  public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
    EspressoIdling.idlingResource.decrement();

    delegate.onResponse(call, response);

  }

  @Override
  public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
    EspressoIdling.idlingResource.decrement();

    delegate.onFailure(call, t);

  }
}
