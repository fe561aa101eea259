/*
 * Exposes one static factory method that passes a Provider straight to EventBusFactory.create and
 * returns its client.
 */
package app.eventbus;

import javax.inject.Provider;

public final class  EventBusHelper extends EventBusBase {

    public static EventBusClient create(Provider provider) {
        return EventBusFactory.create(provider);
    }
}
