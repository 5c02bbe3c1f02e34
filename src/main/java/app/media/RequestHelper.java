package app.media;

import android.app.Activity;

import c.d.b.r;

import j.d0;
import j.e0;
import j.z;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

public class RequestHelper {
    public static RequestHelper instance;
    public static Activity activity;

    public void request(e.a.n.a_2 observer, String url) {
        e0 retrofit = RetrofitClient.retrofit;
        if (!MediaApi.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Proxy-based dispatch needs MediaApi to be a plain interface with no super-interfaces;
        // either check failing throws before any request is made.
        if (MediaApi.class.getInterfaces().length > 0) {
            throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
        }
        // When the client's eager-validation flag is set, every non-static method is resolved up
        // front so annotation errors surface here rather than on first call.
        if (retrofit.f) {
            z platform = z.a;
            for (Method method : MediaApi.class.getDeclaredMethods()) {
                if (!platform.f(method) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.b(method);
                }
            }
        }
        // A fresh dynamic proxy is built on every request; getMedia only creates the source,
        // nothing is sent until subscription.
        e.a.d_2 source = ((MediaApi) Proxy.newProxyInstance(MediaApi.class.getClassLoader(),
                new Class[]{MediaApi.class}, new d0(retrofit, MediaApi.class))).getMedia(url);
        e.a.g_2 scheduler = e.a.o.a_2.a;
        e.a.m.b.b_2.a(scheduler, "scheduler is null");
        // The request is subscribed on one scheduler and its results delivered on another, with
        // the default buffer size.
        e.a.m.e.b.f_2 subscribed = new e.a.m.e.b.f_2<>(source, scheduler);
        e.a.g_2 observeScheduler = e.a.i.a.a_2.a;
        if (observeScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = e.a.b_2.a;
        e.a.m.b.b_2.a(observeScheduler, "scheduler is null");
        // bufferSize must be positive or this check throws.
        e.a.m.b.b_2.b(bufferSize, "bufferSize");
        // Events are forwarded unchanged to the caller's observer; the disposable passed to g is
        // dropped, so the request cannot be cancelled from here.
        new e.a.m.e.b.c_2<>(subscribed, observeScheduler, false, bufferSize).a(new e.a.f_2<r>() {
            @Override
            public void a() {
                observer.a();
            }

            @Override
            public void e(Throwable e) {
                observer.e(e);
            }

            @Override
            public void f(r response) {



                observer.f(response);

            }

            @Override
            public void g(e.a.j.b_2 d) {
            }

        });

    }

}
