package com.melrilin.themesminecraft.view.activity.presenter;

import android.content.Context;

import com.melrilin.themesminecraft.kissrater.InteractorQueue;
import com.melrilin.themesminecraft.view.activity.LoadingActivity;
import com.melrilin.themesminecraft.view.activity.interactor.GetBackgroundInteractor;
import com.melrilin.themesminecraft.view.activity.interactor.GetFontsInteractor;
import com.melrilin.themesminecraft.view.activity.interactor.GetSoundsInteractor;

/**
 * Starts font, sound and background loading on the shared interactor queue and passes each result
 * on to the loading activity. A failed part is told to the view, which then opens the app on what
 * is already stored.
 */
public class LoadingPresenter extends CustomPresenter<LoadingActivity> implements GetBackgroundInteractor.GetBackgroundInteractorOutput,
                                                                                    GetSoundsInteractor.GetSoundsInteractorOutput,
                                                                                    GetFontsInteractor.GetFontsInteractorOutput {

    Context context;
    GetBackgroundInteractor getBackgroundInteractor;
    GetSoundsInteractor getSoundsInteractor;
    GetFontsInteractor getFontsInteractor;

    public LoadingPresenter(LoadingActivity view, Context context) {
        super(view);
        this.context = context;
    }

    /**
     * A non-null interactor means a request of that kind is still running, so further calls start
     * nothing until the success or error callback clears the field.
     */
    public void requestFonts(){
        if (getFontsInteractor == null){
            getFontsInteractor = new GetFontsInteractor(context, this);
            InteractorQueue.shared.perform(getFontsInteractor);
        }
    }

    public void requestSounds(){
        if (getSoundsInteractor == null){
            getSoundsInteractor = new GetSoundsInteractor(context, this);
            InteractorQueue.shared.perform(getSoundsInteractor);
        }
    }

    public void requestBackgrounds(){
        if (getBackgroundInteractor == null){
            getBackgroundInteractor = new GetBackgroundInteractor(context, this);
            InteractorQueue.shared.perform(getBackgroundInteractor);
        }
    }

    @Override
    public void getFontsInteractor_Success() {
        // The field is cleared before the view is told, so a call to requestFonts made from
        // didReceiveFonts starts a fresh load.
        getFontsInteractor = null;
        getView().didReceiveFonts();
    }

    @Override
    public void getFontsInteractor_Error() {
        getFontsInteractor = null;
        getView().didFailLoading();
        getView().didReceiveFonts();
    }

    @Override
    public void getSoundsInteractor_Success() {
        getSoundsInteractor = null;
        getView().didReceiveSounds();
    }

    @Override
    public void getSoundsInteractor_Error() {
        getSoundsInteractor = null;
        getView().didFailLoading();
        getView().didReceiveSounds();
    }

    @Override
    public void getBackgroundInteractor_Success(){
        getBackgroundInteractor = null;
        getView().didReceiveBackground();
    }

    @Override
    public void getBackgroundInteractor_Error(){
        getBackgroundInteractor = null;
        getView().didFailLoading();
        getView().didReceiveBackground();
    }
}
