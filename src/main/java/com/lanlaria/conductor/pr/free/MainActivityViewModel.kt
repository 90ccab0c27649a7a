/*
 * Holds the main screen's state in a view model that outlives configuration changes. On creation
 * it applies a stored night mode, parses a bundled XML resource into LiveData lists of menu and
 * book sections, and starts the Mobile Ads SDK with child-directed tagging. Reading progress and
 * position are then restored from the same preferences. Interstitial and native ads are requested
 * by separate calls, and onCleared marks the model cleared and destroys the native ads held in
 * both ad lists.
 */
package com.lanlaria.conductor.pr.free

import ads.NativeAdLoader
import adsapi.OnInitCallback
import adsapi.RequestConfigBuilder

import com.google.android.gms.ads.RequestConfiguration

import adsinternal.AdsSingleton
import adsinternal.AdRequestFactory
import adsinternal.AdRequestBuilder

import adsinternal.AdRequestData

import logging.Logger

import interstitial.InterstitialAdLoader

import android.app.Application
import android.content.SharedPreferences
import android.os.RemoteException
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.internal.ads.NativeAdImpl

import androidx.appcompat.app.AppCompatDelegate

import app.ui.AdCallback
import app.ui.AdsLoader

import com.google.android.gms.ads.nativead.NativeAd

import options.AdRequestOptions

import menu.model.MenuSection
import menu.model.SectionStore

import java.io.IOException
import java.io.InputStream
import java.util.LinkedList

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

class MainActivityViewModel(application: Application) : BaseViewModel(application) {
    /**
     * loadData replaces these holders with new LiveData objects, so an observer attached before a
     * reload keeps watching the old object.
     */
    @JvmField var menuSections: MutableLiveData<LinkedList<MenuSection?>?>? = null
    @JvmField var bookSections: MutableLiveData<LinkedList<SectionStore?>?>? = null
    @JvmField var bannerAds: MutableLiveData<LinkedList<NativeAd>?>? = null
    @JvmField var nativeAds: MutableLiveData<LinkedList<NativeAd>?>? = null
    @JvmField val progress: MutableLiveData<Float> = MutableLiveData<Float>(0f)
    @JvmField val isLoading: MutableLiveData<Boolean> = MutableLiveData(true)
    @JvmField val adsLoaded: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField val readingPosition: MutableLiveData<Int> = MutableLiveData(0)
    /**
     * loadAds sets this to 5 and passes it with each native ad request.
     */
    @JvmField var adRequestType = 0

    @JvmField var interstitialAd: InterstitialAdLoader? = null

    /**
     * Stays false from construction until onCleared sets it.
     */
    @JvmField var isCleared: Boolean = false
    /**
     * lateinit, so reading it before assignment throws UninitializedPropertyAccessException, and
     * loadAds needs it set first.
     */
    lateinit var adService: NativeAdLoader

    init {
        Log.i("MainActivityViewModel", "Should Happen Only Once!")
        isCleared = false
        // The same preferences file supplies the night mode here and the progress and position
        // restored at the end of init.
        val app_prefs: SharedPreferences = application.getSharedPreferences(application.getString(R.string.book_prefs), 0)
        // If no value is stored, the mode falls back to MODE_NIGHT_UNSPECIFIED.
        AppCompatDelegate.setDefaultNightMode(app_prefs.getInt(application.getString(R.string.book_prev_sort), AppCompatDelegate.MODE_NIGHT_UNSPECIFIED))
        try {
            // A parse or read failure jumps to the catch blocks and skips the ads SDK setup below,
            // while progress and position are still restored afterwards.
            loadData(application)
            val builder: RequestConfigBuilder = AdsSingleton.getInstance().requestConfiguration.toBuilder()
            builder.setTagForChildDirectedTreatment(1)
            val requestConfiguration = builder
            // Copies every field of the adjusted builder into a new configuration, so only the
            // child-directed tag changes to 1.
            MobileAds.setRequestConfiguration(RequestConfiguration(requestConfiguration.tagForChildDirectedTreatment, requestConfiguration.tagForUnderAgeOfConsent, requestConfiguration.maxAdContentRating, requestConfiguration.testDeviceIds as ArrayList<String>, requestConfiguration.personalizationState))
            // An AdsLoader built from this view model is the initialization listener.
            MobileAds.initialize(application, AdsLoader(this, application))
        } catch (e: XmlPullParserException) {
            Log.d("MainActivityViewModel", "XmlPullParserException$e")
        } catch (e: IOException) {
            Log.d("MainActivityViewModel", "IOException$e")
        }
        progress.setValue(app_prefs.getFloat(application.getString(R.string.main_progress), 0f))
        readingPosition.setValue(app_prefs.getInt(application.getString(R.string.main_loaded_count), 0))
    }

    public override fun onCleared() {
        Log.i("MainActivityViewModel", "onCleared()")
        isCleared = true
        // Each ad is cast to NativeAdImpl to reach its remote ad, and a RemoteException on one ad
        // is logged while the loop goes on to the next.
        if (bannerAds != null && bannerAds!!.value != null) for (ad_item in bannerAds!!.value!!) {
            val ad = ad_item as NativeAdImpl
            try {
                ad.remoteAd.destroy()
            } catch (e: RemoteException) {
                Logger.e("", e)
            }
        }
        // This applies the same teardown to the nativeAds list.
        if (nativeAds != null && nativeAds!!.value != null) for (ad_item in nativeAds!!.value!!) {
            val ad = ad_item as NativeAdImpl
            try {
                ad.remoteAd.destroy()
            } catch (e: RemoteException) {
                Logger.e("", e)
            }
        }
    }

    // Parses the raw XML resource into menu sections and book sections.
    @Throws(IOException::class, XmlPullParserException::class)
    fun loadData(application: Application) {
        Log.d("MainActivityViewModel", "loadData")
        menuSections = MutableLiveData()
        menuSections!!.setValue(LinkedList())
        bookSections = MutableLiveData()
        bookSections!!.setValue(LinkedList())
        val inputStream: InputStream = application.resources.openRawResource(R.raw.menu_xml)
        // Closed once parsing ends, whether it finishes or throws.
        try {
        var parser: XmlPullParser? = null
        parser = XmlPullParserFactory.newInstance().newPullParser()
        parser.setInput(inputStream, null)
        var eventType = parser!!.eventType
        var text: String? = null
        var inBookSection = false
        // Counts the book_section start tags seen so far. A menu_section of type 202 or 204 after
        // the second book_section gets the key "2".
        var bookIndex = 0
        var ms = MenuSection()
        var ss = SectionStore()
        while (eventType != XmlPullParser.END_DOCUMENT) {
            // The name is null for TEXT events, and only the START_TAG and END_TAG branches read
            // it.
            val name = parser.name
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    if (name == "book_section") {
                        bookIndex += 1
                        // The type attribute must parse as an integer, and toInt throws otherwise.
                        ss.selectedIndex = parser.getAttributeValue(null, "type").toInt()
                        inBookSection = true
                    }
                    if (name == "menu_section") {
                        val type = parser.getAttributeValue(null, "type").toInt()
                        ms.viewType = type
                        if (type == 202 || type == 204) {
                            ms.key = bookIndex.toString()
                        }
                    }
                }
                // Only the latest text event is kept, so a leaf element's text must be its last
                // TEXT event before the closing tag that consumes it.
                XmlPullParser.TEXT -> text = parser.text
                XmlPullParser.END_TAG -> when (name) {
                    "book_section" -> {
                        (bookSections!!.value as LinkedList<SectionStore>)
                        (bookSections!!.value as LinkedList<SectionStore>).add(ss)
                        // A fresh store is started so the next book_section does not share lists
                        // with the one just added.
                        ss = SectionStore()
                        inBookSection = false
                    }
                    "menu_section" -> {
                        (menuSections!!.value as LinkedList<MenuSection?>?)!!.add(ms)
                        ms = MenuSection()
                    }
                    "text" -> if (inBookSection) {
                        ss.items.add(text)
                    } else {
                        ms.texts.add(text)
                    }
                    "id" -> {
                        // An id element replaces any key set from bookIndex at the start tag.
                        ms.key = text
                    }
                    "image" -> if (inBookSection) {
                        ss.history.add(text)
                    } else {
                        ms.iconName = text
                    }
                }
                else -> {}
            }
            eventType = parser.next()
        }
        } finally {
            inputStream.close()
        }
    }

    fun loadInterstitialAd(){
        Log.d("MainActivityViewModel", "loadInterstitialAd")
        // The result arrives through an AdCallback tagged 1, not as a return value.
        InterstitialAdLoader.load(
            getApplication<Application>(),
            getApplication<Application>().getString(R.string.tests_interstitial_unit_id),
            OnInitCallback(AdRequestOptions(7)),
            AdCallback(this, 1)
        )
    }

    fun loadAds() {
        adRequestType = 5
        val requestBuilder = AdRequestBuilder()
        // The device list is added to the builder before it is wrapped, so AdRequestData sees it.
        requestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB")
        val request = AdRequestData(requestBuilder)
        // A RemoteException is logged and the request is dropped without a retry.
        try { adService.service.loadAds(AdRequestFactory.create(adService.context, request), adRequestType) } catch (e: RemoteException) { Logger.e("Failed to load ads.", e) }
    }
}
