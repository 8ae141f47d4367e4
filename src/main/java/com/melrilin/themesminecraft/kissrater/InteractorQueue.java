package com.melrilin.themesminecraft.kissrater;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each performed Interactor on one background thread, in the order performed.
 */
public class InteractorQueue {

    public static final InteractorQueue shared = new InteractorQueue();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void perform(final Interactor interactor) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                interactor.run();
            }
        });
    }
}
