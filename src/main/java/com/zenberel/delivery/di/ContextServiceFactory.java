/*
 * Dagger factory that turns a NavigationModule and a Context provider into a LinkScreenFactory.
 * get() reads the Context from its provider and passes it to the static provideContextService,
 * which calls the module's provideLinkScreen. Nothing is cached, so every get() call runs the
 * module method again.
 */
package com.zenberel.delivery.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import links.LinkScreenFactory;

/**
 * Supplies the LinkScreenFactory that NavigationModule.provideLinkScreen builds from the injected
 * Context.
 */
public final class ContextServiceFactory implements Factory<LinkScreenFactory> {
    private final NavigationModule component;
    private final Provider<Context> context;

    public ContextServiceFactory(NavigationModule component, Provider<Context> context) {
        this.component = component;
        this.context = context;
    }

    @Override
    public LinkScreenFactory get() {
        return provideContextService(component, context.get());
    }

    public static LinkScreenFactory provideContextService(NavigationModule instance, Context context) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so get() never hands out null.
        return Preconditions.checkNotNullFromProvides(instance.provideLinkScreen(context));
    }

    public static ContextServiceFactory create(NavigationModule component, Provider<Context> context) {
        return new ContextServiceFactory(component, context);
    }
}
