/*
 * Starts native and interstitial ad loading for a MainActivityViewModel. loadAds resets the view
 * model's bannerAds and nativeAds to fresh empty lists and builds a loader service for the ad unit
 * id held in a string resource. It registers two listeners: a ContentCallback of kind 2 for loaded
 * native ads and a NativeAdListener for ad events. The built loader is wrapped in NativeAdLoader
 * and stored as adService before the view model's own load calls run.
 */
package app.ui;

import android.app.Application;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import adclient.ClientFactory;
import adclient.ClientRegistry;
import adclient.FallbackLoader;
import adclient.ListenerAdapter;
import adclient.LoaderRequest;
import adclient.LoaderService;
import adclient.StubLoader;

import ads.NativeAdLoader;

import app.inputcontent.ContentCallback;

import com.google.android.gms.ads.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.NativeAdLoadedListenerWrapper;
import com.google.android.gms.internal.ads.MediationAdapterCreator;
import com.lanlaria.conductor.pr.free.MainActivityViewModel;

import logging.Logger;

import java.util.LinkedList;

public final class AdsLoader implements OnInitializationCompleteListener {

    public final Application application;
    public final MainActivityViewModel viewModel;

    public AdsLoader(MainActivityViewModel mainActivityViewModel, Application application) {
        this.viewModel = mainActivityViewModel;
        this.application = application;
    }

    public final void loadAds() {
        NativeAdLoader adLoader;
        MainActivityViewModel mainActivityViewModel = this.viewModel;
        mainActivityViewModel.getClass();
        Log.d("MainActivityViewModel", "loadAds");
        // Fresh MutableLiveData objects replace the earlier ones, so observers of the old
        // instances stop getting updates. Because setValue is called here, loadAds must run on the
        // main thread.
        mainActivityViewModel.bannerAds = new MutableLiveData();
        mainActivityViewModel.bannerAds.setValue(new LinkedList());
        mainActivityViewModel.nativeAds = new MutableLiveData();
        mainActivityViewModel.nativeAds.setValue(new LinkedList());
        Application application = this.application;
        String adUnitId = application.getString(2131886117);
        ClientFactory clientFactory = ClientRegistry.instance.clientFactory;
        MediationAdapterCreator adapterCreator = new MediationAdapterCreator();
        clientFactory.getClass();
        LoaderService service = (LoaderService) new LoaderRequest(clientFactory, application, adUnitId, adapterCreator).create(application, false);
        try {
            // Each registration has its own try, so a RemoteException on one listener is logged
            // and the next step still runs.
            service.addNativeListener(new NativeAdLoadedListenerWrapper(new ContentCallback(mainActivityViewModel, 2), 1));
        } catch (RemoteException e) {
            Logger.warn("Failed to add google native ad listener", e);
        }
        try {
            service.setAdListener(new ListenerAdapter(new NativeAdListener(mainActivityViewModel)));
        } catch (RemoteException e) {
            Logger.warn("Failed to set AdListener.", e);
        }
        try {
            adLoader = new NativeAdLoader(application, service.buildLoader());
        } catch (RemoteException e) {
            // When building fails, a NativeAdLoader over a StubLoader is used instead, so
            // adService is still set.
            Logger.error("Failed to build AdLoader.", e);
            StubLoader stubLoader = new StubLoader();
            adLoader = new NativeAdLoader(application, new FallbackLoader(stubLoader));
        }
        // adService is assigned before loads start, because NativeAdListener.onAdImpression later
        // reads adService.service.
        mainActivityViewModel.adService = adLoader;
        mainActivityViewModel.loadAds();
        mainActivityViewModel.loadInterstitialAd();
    }
}
