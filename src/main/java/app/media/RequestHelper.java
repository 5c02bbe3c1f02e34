package app.media;

import android.app.Activity;

import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class RequestHelper {
    public static RequestHelper instance;
    public static Activity activity;

    public void request(DisposableObserver observer, String url) {
        // A fresh dynamic proxy is built on every request; getMedia only creates the source,
        // nothing is sent until subscription.
        // The request is subscribed on one scheduler and its results delivered on another, with
        // the default buffer size.
        // Events are forwarded unchanged to the caller's observer; the disposable passed to
        // onSubscribe is dropped, so the request cannot be cancelled from here.
        RetrofitClient.retrofit.create(MediaApi.class).getMedia(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onComplete() {
                observer.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onNext(JsonObject response) {



                observer.onNext(response);

            }

            @Override
            public void onSubscribe(Disposable d) {
            }

        });

    }

}
