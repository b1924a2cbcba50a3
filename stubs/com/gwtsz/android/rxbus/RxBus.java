// Stand-in for the maker's library com.gwtsz.android.rxbus: RxBus, a string-tagged event bus on
// RxJava 2. Events travel wrapped as (tag, value) so that post(tag, null) does not fail; RxJava 2
// cannot emit null, so a null value reaches no subscriber (sticky: a null clears the kept value).
// Written from the app's calls; the original is not available.
package com.gwtsz.android.rxbus;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class RxBus {
    private static final RxBus sInstance = new RxBus();

    private static final class Event {
        final String tag;
        final Object value;

        Event(String tag, Object value) {
            this.tag = tag;
            this.value = value;
        }
    }

    private final Subject<Event> mBus = PublishSubject.<Event>create().toSerialized();
    private final Map<String, Object> mSticky = new HashMap<>();

    private RxBus() {
    }

    public static RxBus getInstance() {
        return sInstance;
    }

    /** Delivers the value to the current subscribers of the tag. */
    public void post(String tag, Object value) {
        mBus.onNext(new Event(tag, value));
    }

    /** Like post, and keeps the value for later registertoObservableSticky subscribers of the tag. */
    public void postSticky(String tag, Object value) {
        synchronized (mSticky) {
            if (value == null) mSticky.remove(tag);
            else mSticky.put(tag, value);
        }
        post(tag, value);
    }

    /** Values posted under the tag from now on that are of the given type. */
    public <T> Observable<T> register(final String tag, final Class<T> type) {
        return mBus.filter(new Predicate<Event>() {
            @Override
            public boolean test(Event e) {
                return tag.equals(e.tag) && type.isInstance(e.value);
            }
        }).map(new Function<Event, T>() {
            @Override
            public T apply(Event e) {
                return type.cast(e.value);
            }
        });
    }

    /** Like register, starting with the last sticky value of the tag when there is one. */
    public <T> Observable<T> registertoObservableSticky(final String tag, final Class<T> type) {
        return Observable.defer(new Callable<ObservableSource<T>>() {
            @Override
            public ObservableSource<T> call() {
                Object last;
                synchronized (mSticky) {
                    last = mSticky.get(tag);
                }
                Observable<T> live = register(tag, type);
                return type.isInstance(last) ? live.startWith(type.cast(last)) : live;
            }
        });
    }
}
