// Stand-in for RxImagePicker (not served): create(SomePickerInterface.class) returns a proxy. Its @Gallery methods
// open the system image picker (from the FragmentActivity passed as the Context argument) and emit the picked
// image; other methods, and calls without a FragmentActivity, emit nothing.
package com.qingmei2.rximagepicker.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qingmei2.rximagepicker.entity.Result;
import com.qingmei2.rximagepicker.entity.sources.Gallery;

import java.lang.reflect.Proxy;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public final class RxImagePicker {
    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> pickerInterface) {
        return (T) Proxy.newProxyInstance(pickerInterface.getClassLoader(), new Class<?>[]{pickerInterface}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                if (method.getName().equals("equals")) return proxy == args[0];
                return method.getName().equals("hashCode") ? System.identityHashCode(proxy) : pickerInterface.getName();
            }
            FragmentActivity activity = null;
            if (args != null) for (Object a : args) if (a instanceof Context && activity == null) activity = activityOf((Context) a);
            if (method.getAnnotation(Gallery.class) == null || activity == null) return Observable.empty();
            FragmentActivity host = activity;
            return Observable.defer(() -> {
                PickerFragment fragment = new PickerFragment();
                host.getSupportFragmentManager().beginTransaction().add(fragment, "RxImagePicker").commitNowAllowingStateLoss();
                return fragment.results;
            });
        });
    }

    private static FragmentActivity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity))
            context = ((ContextWrapper) context).getBaseContext();
        return context instanceof FragmentActivity ? (FragmentActivity) context : null;
    }

    /** Starts the system picker and turns its answer into a Result. */
    public static class PickerFragment extends Fragment {
        final PublishSubject<Result> results = PublishSubject.create();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // ACTION_PICK returns a single image, so at most one Result is emitted whatever
            // maxSelectable the configuration sets; the library's own picker emits one Result for
            // each image chosen.
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) results.onNext(new Result(data.getData()));
            results.onComplete();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
