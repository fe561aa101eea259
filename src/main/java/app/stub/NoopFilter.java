package app.stub;

/**
 * Rejects every response. It holds no state, so one shared instance serves every type parameter.
 */
public class NoopFilter<R> implements Filter<R>{
    final static NoopFilter<?> NOOP = new NoopFilter<>();

    private static final FilterFactory<?> FACTORY = new NoopFilterFactory<>();

    @SuppressWarnings("unchecked")
    public static <R> FilterFactory<R> getFactory() {
        return (FilterFactory<R>) FACTORY;
    }

    @Override
    public boolean accept(Object response, Context context) {
        return false;
    }

    public static class NoopFilterFactory<R> implements FilterFactory<R>{
        @Override
        public Filter<R> create(p.a_2 action, boolean debug) {
            // The unchecked cast holds because NOOP never uses R.
            return (Filter<R>) NOOP;
        }
    }


}
