package com.melrilin.themesminecraft.kissrater;

/**
 * A unit of work that InteractorQueue runs off the main thread.
 */
public abstract class Interactor {

    public abstract void run();
}
