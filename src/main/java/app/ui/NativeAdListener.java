/*
 * Handles native ad events for a MainActivityViewModel. Each load failure counts adRequestType
 * down, and once it reaches zero or less, adsLoaded receives whether either ad list holds
 * anything. Each impression moves the first queued ad from bannerAds to nativeAds. When bannerAds
 * runs empty, it starts another load unless the loader reports one already in progress.
 */
package app.ui;

import android.os.RemoteException;
import android.util.Log;

import ads.AdEventListener;
import ads.LoadFailure;
import ads.NativeAdLoader;

import com.lanlaria.conductor.pr.free.MainActivityViewModel;

import logging.Logger;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.LinkedList;
import java.util.Objects;

public final class NativeAdListener extends AdEventListener {

    public final MainActivityViewModel viewModel;

    public NativeAdListener(MainActivityViewModel mainActivityViewModel) {
        this.viewModel = mainActivityViewModel;
    }

    @Override
    public final void onAdFailedToLoad(LoadFailure failure) {
        MainActivityViewModel mainActivityViewModel = this.viewModel;
        // Failures after the view model is cleared are ignored, so nothing is posted;
        // onAdImpression has no such check.
        if (mainActivityViewModel.isCleared) {
            return;
        }
        Log.i("MainActivityViewModel", "onNativeAdFailedToLoad Code: " + failure.code + " " + ((String) failure.message));
        // adRequestType works as a countdown: if it starts at 3, failures take it to 2, 1 and 0,
        // and only the third posts a result.
        int remaining = mainActivityViewModel.adRequestType - 1;
        mainActivityViewModel.adRequestType = remaining;
        if (remaining <= 0) {
            LinkedList linkedList = (LinkedList) mainActivityViewModel.bannerAds.getValue();
            Objects.requireNonNull(linkedList);
            int size = linkedList.size();
            LinkedList linkedList2 = (LinkedList) mainActivityViewModel.nativeAds.getValue();
            Objects.requireNonNull(linkedList2);
            // For example, 0 banner ads and 2 shown ads sum to 2 and post TRUE; only both lists
            // being empty posts FALSE.
            if (linkedList2.size() + size <= 0) {
                mainActivityViewModel.adsLoaded.postValue(Boolean.FALSE);
            } else {
                mainActivityViewModel.adsLoaded.postValue(Boolean.TRUE);
            }
        }
    }

    @Override
    public final void onAdImpression() {
        boolean loading;
        Log.i("MainActivityViewModel", "onAdImpression()");
        MainActivityViewModel mainActivityViewModel = this.viewModel;
        mainActivityViewModel.getClass();
        Log.i("MainActivityViewModel", "removeUsedAd()");
        LinkedList linkedList = (LinkedList) mainActivityViewModel.bannerAds.getValue();
        Objects.requireNonNull(linkedList);
        // getFirst throws NoSuchElementException on an empty queue, so each impression relies on
        // bannerAds holding an ad.
        NativeAd adItem = (NativeAd) linkedList.getFirst();
        LinkedList linkedList2 = (LinkedList) mainActivityViewModel.nativeAds.getValue();
        Objects.requireNonNull(linkedList2);
        linkedList2.add(adItem);
        ((LinkedList) mainActivityViewModel.bannerAds.getValue()).removeFirst();
        if (((LinkedList) mainActivityViewModel.bannerAds.getValue()).size() == 0) {
            Log.i("MainActivityViewModel", "Loading more ads");
            NativeAdLoader adLoader = mainActivityViewModel.adService;
            adLoader.getClass();
            try {
                // A RemoteException counts as not loading, so a new load is started.
                loading = adLoader.service.isLoading();
            } catch (RemoteException e) {
                Logger.warn("Failed to check if ad is loading.", e);
                loading = false;
            }
            if (loading) {
                return;
            }
            mainActivityViewModel.loadAds();
        }
    }
}
