/*
 * A Glide transition that never animates: transition returns false, so Glide sets the resource
 * without any effect. One shared instance serves every type through the factory, whatever the data
 * source or first-load flag.
 */
package app.stub;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

public class NoopFilter<R> implements Transition<R>{
    final static NoopFilter<?> NOOP = new NoopFilter<>();

    private static final TransitionFactory<?> FACTORY = new NoopFilterFactory<>();

    /**
     * The cast is unchecked, but the shared instance holds no state tied to R.
     */
    @SuppressWarnings("unchecked")
    public static <R> TransitionFactory<R> getFactory() {
        return (TransitionFactory<R>) FACTORY;
    }

    @Override
    public boolean transition(Object response, ViewAdapter context) {
        return false;
    }

    public static class NoopFilterFactory<R> implements TransitionFactory<R>{
        @Override
        public Transition<R> build(DataSource action, boolean debug) {
            return (Transition<R>) NOOP;
        }
    }


}
