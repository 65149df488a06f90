/*
 * Holds the app identity, the downloaded app setup and the notification inbox state shared across
 * the app, and answers feature and configuration questions from them. fetchAppSetup reads the app
 * id from getCurrentApp, requests the setup with headers built from preferences, and passes the
 * result to processSetupResult, which filters features and rebuilds the id lookups before
 * publishing currentAppSetup. Most getters read only currentAppSetup or those lookups, so they
 * return null, false or empty until a setup has been processed. getAuthToken needs currentUser and
 * an app id; getNotifications sends whatever authToken holds at that moment. Read, deleted and app
 * keys persist through SharedPrefsHelper.
 */
package com.renbera.general.appsetup

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renbera.general.Aware3Application
import com.renbera.general.BuildConfig
import com.renbera.general.api.Resource
import com.renbera.general.api.Status
import com.renbera.general.api.model.AppObject
import com.renbera.general.api.model.EndUser
import com.renbera.general.appsetup.api.LaunchApiService
import com.renbera.general.appsetup.models.AppConfiguration
import com.renbera.general.appsetup.models.AppFeature
import com.renbera.general.appsetup.models.AppSetup
import com.renbera.general.appsetup.models.TagConfig
import com.renbera.general.log.LogUtils
import com.renbera.helpers.ActivityMonitor
import com.renbera.helpers.Timing
import com.renbera.helpers.featureflags.FeatureFlagManager
import com.renbera.helpers.sharedpreferences.SharedPrefsHelper
import com.renbera.helpers.sharedpreferences.SharedPrefsHelperImpl
import com.renbera.modules.notifications.api.model.Notification
import com.google.gson.Gson
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.apache.commons.lang3.StringUtils
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

/**
 * The class delegates CoroutineScope to MainScope, so coroutines launched on an instance run on
 * the main dispatcher by default.
 */
open class AppSetupManager @Inject constructor(
    internal val launchApiService: LaunchApiService,
    internal val sharedPrefs: SharedPrefsHelper,
    val context: Context? = null
) : AppSetupRepository, CoroutineScope by MainScope() {

    // Shared Data
    private var currentApp: AppObject? = null

    /**
     * Cleared at the start of getAuthToken and filled only on success, so it is empty while a
     * request is in flight and after any failure.
     */
    var authToken: String = ""

    /**
     * The setter mirrors the user and its id into the companion properties, keeping that shared
     * copy in step with this property.
     */
    var currentUser: EndUser? = null
        set(value) {
            field = value
            // Setting null also clears the companion id, because the safe call yields null.
            currentEndUserId = value?.endUserId
            currentEndUser = value
        }

    /**
     * Set only at the end of processSetupResult, after filtering and indexing, so readers never
     * see a half-processed setup.
     */
    var currentAppSetup: AppSetup? = null

    //Features
    var currentFeature: AppFeature? = null
    /**
     * Top-level enabled features keyed by id, rebuilt on every processed setup.
     */
    private var allFeatures: MutableMap<String, AppFeature> = mutableMapOf()
    /**
     * Direct children of enabled features keyed by their own id; only one level of nesting is
     * indexed here.
     */
    private var childFeatures: MutableMap<String, AppFeature> = mutableMapOf()

    // Notifications

    @JvmField
    var notifications: MutableList<Notification> = arrayListOf()

    /**
     * Backing store for inboxCount, starting at zero; inboxCount exposes it read-only.
     */
    private val _inboxCount = MutableLiveData(0)
    @JvmField
    var inboxCount: LiveData<Int> = _inboxCount

    // Ids of special features found while processing the setup
    private var chatFeatureId: String? = null
    private var notificationFeatureId: String? = null
    private var profileFeatureId: String? = null

    /**
     * Changes only when the setup's products map contains the FACTS key, so a setup without that
     * key keeps the previous value.
     */
    private var hasFACTSFeaturesEnabled: Boolean = false

    private var givingUrl: String? = null

    /**
     * The companion properties are shared by every instance, so the user set last on any manager
     * wins.
     */
    companion object {
        var currentEndUser: EndUser? = null

        var currentEndUserId: String? = null

        val headerValues: Map<String, String> = mutableMapOf()
    }

    // region App & Setup
    fun getCurrentApp(): AppObject? {
        // Falls back in order: the cached app, then one derived from the loaded setup, then a
        // fresh object built from preferences. The last step is not cached, so each call can
        // return a new object.
        return currentApp ?: currentAppSetup?.toAppObject() ?: getNewAppObject()
    }

    fun setCurrentApp(app:AppObject?) {
        currentApp = app
        // The editor is null when the helper has no preferences object, and then nothing is
        // written or removed.
        val editor = sharedPrefs.sharedPrefs?.edit()
        if (app != null) {
            editor?.putString("app_id",app.appId)
            editor?.putString("api_key", app.apiKey)
            editor?.putString("app_package_name", app.packageId)
            editor?.putBoolean("app_listing_only",app.isListingOnly)
            editor?.putString("pref_app_name", app.appName ?: "")
        }

        // The app keys are kept only when a setup is also loaded; with no app or no setup they are
        // queued for removal on the same editor. The setup itself is written through a separate
        // editor in storeAppSetupLocally.
        if (app == null || currentAppSetup == null) {
            //Remove the values
            editor?.remove("app_id")
            editor?.remove("api_key")
            editor?.remove("app_package_name")
            editor?.remove("app_listing_only")
            editor?.remove("pref_app_name")
        } else {
            //Store the current setup alongside the app
            storeAppSetupLocally()
        }

        // apply() writes asynchronously, so the changes are in memory at once but may not be on
        // disk yet.
        editor?.apply()
    }

    fun getActivityMonitor(): ActivityMonitor? {
        return if (context != null) {
            // A new monitor is built on every call; nothing is cached.
            ActivityMonitor(context, launchApiService)
        } else {
            null
        }
    }

    fun setInboxCount(count: Int){
        // LiveData.setValue must be called on the main thread; use postInboxCount from other
        // threads.
        _inboxCount.value = count
    }

    fun postInboxCount(count: Int){
        // postValue may be called from any thread, but observers and inboxCount.value see the
        // change only after the main thread runs it.
        _inboxCount.postValue(count)
    }

    open suspend fun fetchAppSetup(): Resource<AppSetup>? {
        // Returns null without any request when no app id is known from memory, the setup or
        // preferences.
        val clientId = getCurrentApp()?.appId
        return if (clientId != null) {
            fetchAppSetupForId(clientId)
        } else {
            null
        }
    }

    /**
     * Runs on the IO dispatcher, and every exception is caught, so callers get an error Resource
     * instead of a throw. A null body yields "Not Connected". On success processSetupResult runs
     * on the IO thread before the result is returned.
     */
    suspend fun fetchAppSetupForId(clientId: String, shouldAppendDistrictCode: Boolean = true): Resource<AppSetup>? {
        return withContext(Dispatchers.IO) {
            try {
                val request = HashMap<String, String>()
                request["X-A3-Platform"] = "Android"
                request["X-A3-ClientId"] = clientId
                // The identifier header is optional; a missing one is logged and the request goes
                // ahead without it.
                val identifier = sharedPrefs.getDeviceIdentifier()

                if (identifier != null) {
                    request["X-A3-Identifier"] = identifier
                } else {
                    LogUtils.log("AppSetupManager.fetchAppSetupForId: device identifier is null")
                }


         // End of header request values
                val enabledFeatures = sharedPrefs.getStringValue("parentsWebEnabledFeatures")

                // The feature body header is sent only when the stored value is non-empty.
                if (enabledFeatures != null && StringUtils.isNotEmpty(enabledFeatures)) {
                    request["X-A3-SIS-Feature-Body"] = enabledFeatures
                }


                val resource = launchApiService.getAppSetup(request)
                if (resource != null) {
                    processSetupResult(resource)
                    Resource.success(resource)
                } else {
                    Resource.error("Not Connected", null)
                }
            } catch (e: Exception) {
                val dataObj: MutableMap<String, Any?> = HashMap()
                dataObj.put("exception",e)

                LogUtils.log("Exception in AppSetupManager.fetchAppSetupForId()",dataObj)
                Resource.error(e.localizedMessage ?: "Localized Message was null or empty", null)
            }
        }
    }

    /**
     * Blocks the calling thread with runBlocking until the fetch ends, and does so only when no
     * setup is loaded yet. A failed fetch is not reported: the result is still success, carrying
     * whatever currentAppSetup holds, which may be null.
     */
    fun getAppSetup(): Resource<AppSetup>? {
        if (currentAppSetup == null) {
            val start = System.nanoTime()
            // An activity event is logged before each attempted fetch, not after it succeeds.
            logFetchActivity()
            runBlocking {
                fetchAppSetup()
            }
            Timing.Duration(start, "fetchSetupData() complete")
        }
        return Resource.success(currentAppSetup)
    }

    /**
     * Each prerequisite is checked in turn: user, end user id, app, app id, device identifier. The
     * first one missing logs its own message and returns the same generic error.
     */
    suspend fun getAuthToken(): Resource<String>? {
        authToken = ""
        return withContext(Dispatchers.IO) {
            val user: EndUser? = currentUser
            if (user == null) {
                val dataObj: MutableMap<String, Any?> = HashMap()
                dataObj.put("caller","AppSetupManager.getAuthToken()")
                LogUtils.log("CurrentUser was not set - cannot retrieve an auth token.",dataObj)
                return@withContext Resource.error("Unknown Error occurred fetching Auth Token", null)
            } else {
                val endUserId: String? = user.endUserId
                if (endUserId == null) {
                    val dataObj: MutableMap<String, Any?> = HashMap()
                    dataObj.put("caller","AppSetupManager.getAuthToken()")

                    LogUtils.log("EndUser ID was not set in currentUser - cannot retrieve an auth token.",dataObj)
                    return@withContext Resource.error("Unknown Error occurred fetching Auth Token", null)
                } else {
                    val app: AppObject? = getCurrentApp()
                    if (app == null) {
                        val dataObj: MutableMap<String, Any?> = HashMap()
                        dataObj.put("caller","AppSetupManager.getAuthToken()")

                        LogUtils.log("CurrentApp was not set - cannot retrieve an auth token.",dataObj)
                        return@withContext Resource.error("Unknown Error occurred fetching Auth Token", null)
                    } else {
                        val appId: String? = app.appId
                        if (appId == null) {
                            val dataObj: MutableMap<String, Any?> = HashMap()
                            dataObj.put("caller","AppSetupManager.getAuthToken()")

                            LogUtils.log("AppId of currentApp was not set - cannot retrieve an auth token.",dataObj)
                            return@withContext Resource.error("Unknown Error occurred fetching Auth Token", null)
                        } else {
                            val identifier = sharedPrefs.getDeviceIdentifier()
                            if (identifier == null) {
                                LogUtils.log("Device Identifier was empty or null.")
                                return@withContext Resource.error("Unknown Error occurred fetching Auth Token", null)
                            }
                            val resource = launchApiService.getAuthToken(endUserId,appId,identifier)
                            if (resource.status == Status.SUCCESS) {
                                // A success with null data stores an empty token but still returns
                                // success with null data.
                                authToken = resource.data ?: ""
                                // getCurrentApp may build a fresh object from preferences, and
                                // then this token is set only on that new object.
                                getCurrentApp()?.authToken = resource.data ?: ""
                                return@withContext Resource.success(resource.data)
                            } else {
                                LogUtils.log(resource.message ?: "Unknown error occurred fetching auth token")
                                return@withContext Resource.error(resource.message ?: "Unknown Error occurred fetching Auth Token", null)
                            }
                        }
                    }
                }
            }
        }
    }



    // endregion


    // Extract the feature list here
    private fun processSetupResult(appSetup: AppSetup) {

        // Flags are set up from this setup before any filtering, because isFeatureEnabled reads
        // their values.
        FeatureFlagManager.setUpFeatureFlags(appSetup, sharedPrefs)
        val dataObj: MutableMap<String, Any?> = HashMap()
        dataObj.put("location",LogUtils.getLocationJSON())
        LogUtils.log("location",dataObj)

        appSetup.configuration?.products?.get("facts_family_sis_integration")?.let {
            hasFACTSFeaturesEnabled = it
        }

        // Only keep features whose feature flag is on, or whose type is known when no flag is set
        if (appSetup.id != "33887") {
            appSetup.features = appSetup.features?.filter { feature -> isFeatureEnabled(feature) }
        }

        appSetup.features = appSetup.features as? ArrayList<AppFeature>
        // The lookups are rebuilt from this setup alone, so nothing of an earlier setup stays.
        allFeatures.clear()
        childFeatures.clear()
        chatFeatureId = null
        profileFeatureId = null
        notificationFeatureId = null
        givingUrl = null
        // When several features share a type, the last one wins for the chat, profile and
        // notifications ids, and the last one with a URL wins for givingUrl.
        appSetup.features?.forEach { feature->

            // skip features that are not enabled
            if (!isFeatureEnabled(feature)) {
                return@forEach
            }

            feature.id?.let { allFeatures[it] = feature }
            feature.featureType?.let { featureType->
                if ( featureType.contains("giving") ||featureType.contains("give") ) {
                    if (feature.url != null) {
                        givingUrl = feature.url
                    }
                }
                if (featureType == "chat") {
                    chatFeatureId = feature.id
                }
                if (featureType == "profile") {
                    profileFeatureId = feature.id
                }
                if (featureType == "notifications") {
                    notificationFeatureId = feature.id
                }
            }
            feature.childFeatures?.forEach {
                // Children get their parent's id written into them, which mutates the setup's own
                // objects.
                it.parentFeatureId = feature.id
                it.id?.let { id ->
                    childFeatures[id] = it
                }
            }
        }

        // Child levels are computed after indexing, on the filtered list.
        setChildLevel(appSetup.features)
        currentAppSetup = appSetup
    }

    private fun isFeatureEnabled(feature: AppFeature): Boolean {
        // A stored flag takes priority either way, so a false flag hides even a known type. Only
        // when no flag exists (null) does the known-type list decide. A null type is looked up as
        // "".
        return FeatureFlagManager.getFeatureFlagValue(feature.featureType ?: "") ?: isFeatureTypeExisted(feature.featureType ?: "")
    }

    private fun isFeatureTypeExisted(type: String):Boolean  {
        // The map is rebuilt on each call. Only keys listed here return true; every other type,
        // including "", returns false.
        val list = mapOf(
            "audio" to true,
            "a3-web-product" to true,
            "about_us" to true,
            "calendar-feed" to true,
            "campaign" to true,
            "ccb-groupfinder" to true,
            "ccb-calendar" to true,
            "chat" to true,
            "checkin" to true,
            "content-only" to true,
            "expanded-video" to true,
            "group-feature" to true,
            "id-card" to true,
            "interactive-video" to true,
            "location-info" to true,
            "notifications" to true,
            "podcast-itunes" to true,
            "polling" to true,
            "polls" to true,
            "profile" to true,
            "rss-feed" to true,
            "sis-announcements" to true,
            "sis-gradebook" to true,
            "sis-homework" to true,
            "sis-lesson-plans" to true,
            "sis-responsive-web" to true,
            "sis-schedule" to true,
            "sis-attendance" to true,
            "sis-report-cards" to true,
            "url_listview" to true,
            "video" to true,
            "webview" to true,
            "give" to true,
            "giving" to true,
            "giving-external" to true,
        )
        return list[type] ?: false

    }

    /**
     * Top-level features keep their level unset; their children get 1, grandchildren 2, and so on.
     * For example, a feature with child A and grandchild B gives A level 1, then the recursive
     * call with [A] gives B level 2.
     */
    private fun setChildLevel(features: List<AppFeature>?, level: Int = 0) {
        features?.forEach { feature ->
            feature.childFeatures?.forEach { childFeature ->
                childFeature.childLevel = level + 1
                setChildLevel(listOf(childFeature), level + 1)
            }
        }
    }

    /**
     * successCallback is invoked on every return path, including when no app id is known and when
     * the request fails. Exceptions from the API or from date parsing propagate to the caller.
     */
    suspend fun getNotifications(successCallback : (() -> Unit)? = null): Resource<List<Notification>>? {
        val appId = getCurrentApp()?.appId
        if (appId == null) {
            successCallback?.invoke()
            return null
        }

        val endUserId = currentUser?.endUserId
        val response = if (endUserId != null)
            // authToken is used as it stands; it is empty unless getAuthToken has succeeded first.
            launchApiService.getNotifications(authToken,appId,endUserId)
        else
            launchApiService.getNotifications(authToken,appId)

        if (response?.status == Status.SUCCESS && response?.data != null) {

            val deletedNotifications : MutableSet<String> = sharedPrefs.getStringSet(
                Aware3Application.NOTIFICATION_DELETED_MESSAGES)
            var installDate: Date? = null
            if (context != null) {
                val packageManager: PackageManager = context.packageManager
                // getPackageInfo with the app's own package name supplies firstInstallTime, which
                // serves as the cut-off for old notifications.
                val packageInfo: PackageInfo? = packageManager.getPackageInfo(context.packageName, 0)

                if (packageInfo != null) {
                    installDate = Date(packageInfo.firstInstallTime)
                }
            }

            // A new list replaces the old one, so anyone holding the previous reference keeps the
            // old contents.
            notifications = arrayListOf()
            response.data?.notifications?.filter { notification ->
                if (BuildConfig.APP_ID != 33887) {
                    val formattedDate = formatNotificationScheduledDate(notification.scheduledDate)
                    when {
                        installDate == null -> !deletedNotifications.contains(notification.notificationId)
                        else -> !deletedNotifications.contains(notification.notificationId) && formattedDate?.after(installDate) == true
                    }
                } else {
                  // For that one build, only the deleted-ids check applies.
                  !deletedNotifications.contains(notification.notificationId)
                }
            }?.let { filteredNotifications ->
                notifications.addAll(filteredNotifications)
            }

            // Recomputes unread flags and posts the inbox count for the filtered list only.
            updateReadUnreadNotifications(notifications)

            successCallback?.invoke()
            return Resource.success(this.notifications)
        } else {
            // Only an explicit ERROR clears the list; any other non-success status, or a null
            // response, keeps the previous notifications.
            if (response?.status == Status.ERROR) {
                notifications = arrayListOf()
            }
        }

        successCallback?.invoke()
        return null
    }

    private fun formatNotificationScheduledDate(inputDate: String?): Date? {
        if (inputDate.isNullOrEmpty()) {
            return null
        }
        return try {
            // The parsed offset is kept, so "10:00:00+0200" is 08:00 UTC.
            DateTime.parse(inputDate, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ")).toDate()
        }catch (t: Throwable){
            // This fallback handles values without an offset and treats them as UTC. If this parse
            // also fails, its exception is not caught here.
            val time = LocalDateTime.parse(inputDate, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"))
            time.toDateTime(DateTimeZone.UTC).toDate()
        }
    }

    fun updateReadUnreadNotifications(notifications: List<Notification>){
        val deletedNotifications : MutableSet<String> = sharedPrefs.getStringSet(Aware3Application.NOTIFICATION_DELETED_MESSAGES)
        val readSet : MutableSet<String> = sharedPrefs.getStringSet(Aware3Application.NOTIFICATION_READ_MESSAGES)
        val updatedInboxNotification : MutableSet<String> = mutableSetOf()
        for (notification in notifications) {
            val notificationId = notification.notificationId
            // Every notification whose id is not in the read set is marked unread and counted. Ids
            // are counted through a set, so duplicates count once, and flags already true on read
            // ones are left unchanged.
            if (!readSet.contains(notificationId)) {
                updatedInboxNotification.add(notificationId)
                notification.unreadMessage = true
            } else {
                if (!deletedNotifications.contains(notificationId) && !readSet.contains(notificationId )) {
                    updatedInboxNotification.add(notificationId)
                    notification.unreadMessage = true
                }
            }
        }
        // Posted rather than set, so this can run off the main thread; the deleted set read above
        // does not change this count.
        _inboxCount.postValue(updatedInboxNotification.size)
    }

    private fun logFetchActivity() {
        // Without a context no monitor can be built, so nothing is logged.
        if (context != null) {
            val activityMonitor = getActivityMonitor()
            val appFeature = null
            val appId = getCurrentApp()?.appId
            val apiKey = getCurrentApp()?.apiKey
            // The event is always logged as a "setup" LogAction in "production" mode, with no
            // feature attached.
            val appMode = "production"
            val eventName = "setup"
            val actionType = "LogAction"
            activityMonitor?.logActivity(appId,apiKey,appMode,appFeature,eventName,actionType,null)
        }
    }

    fun getNewAppObject(): AppObject? {
        val appId = sharedPrefs.getStringValue("app_id")
        val apiKey = sharedPrefs.getStringValue("api_key")
        val packageName = sharedPrefs.getStringValue("app_package_name")
        val listingOnly = sharedPrefs.getBooleanValue("app_listing_only")
        val appName = sharedPrefs.getStringValue("pref_app_name")
        // Both app_id and api_key must be stored; otherwise no object is built. Package name and
        // app name may still be null.
        return if (appId != null && apiKey != null) {
            AppObject().apply {
                this.appId = appId
                this.apiKey = apiKey
                this.packageId = packageName
                this.isListingOnly = listingOnly
                this.appName = appName
            }
        } else {
            null
        }
    }


    override fun hasUnreadNotifications(): Boolean {
        // Reads the current LiveData value, which can lag just after postValue until the main
        // thread applies it.
        return (inboxCount.value ?: 0) > 0
    }

    override fun getSingleFeature(id: String): AppFeature? {
        // Top-level features are checked first, so an id present in both maps resolves to the
        // top-level one.
        return allFeatures[id] ?: childFeatures[id]
    }

    /**
     * Returns a new list; the setup's own list is not changed. When in-app profile is disabled,
     * profile, chat and checkin features are left out.
     */
    override fun getFeatures(): List<AppFeature> {
        val designatedFeatures = arrayListOf<AppFeature>()
        currentAppSetup?.features?.forEach { feature ->
            if (isInAppProfileDisabled()) {
                if (feature.featureType == "profile" || feature.featureType == "chat" || feature.featureType == "checkin") {
                    //Remove profile, chat and checkin from the features area
                } else {
                    designatedFeatures.add(feature)
                }
            } else {
                designatedFeatures.add(feature)
            }
        }
        return designatedFeatures

    }

    fun getPrefBackgroundHome(): String?{
        return currentAppSetup?.configuration?.homeBackgroundImage?.url
    }

    fun getNotificationHeaderImage(): String?{
        return currentAppSetup?.configuration?.notificationHeaderImage?.url
    }

    fun getTagConfig(): TagConfig? {
        return currentAppSetup?.configuration?.layout?.tagConfig
    }

    fun getChatFeature(): AppFeature? {
        if (isInAppProfileDisabled()) {
            //Don't return the associated feature
            return null
        } else {
            //They can have a chat feature
            return if (chatFeatureId != null) allFeatures[chatFeatureId]
            else {
                //Find the first chat feature
                currentAppSetup?.features?.find { feature ->
                    feature.featureType == "chat"
                }
            }
        }
    }

    fun getProfileFeature(): AppFeature? {
        if (isInAppProfileDisabled()) {
            //Don't return the associated feature
            return null
        } else {
            //They can have a profile feature
            return if (profileFeatureId != null) allFeatures[profileFeatureId]
            else {
                //Find the first profile feature
                currentAppSetup?.features?.find { feature ->
                    feature.featureType == "profile"
                }
            }
        }
    }

    fun getNotificationFeature(): AppFeature? {
        // Unlike chat and profile, this is not gated by isInAppProfileDisabled.
        return if (notificationFeatureId != null) allFeatures[notificationFeatureId]
        else {
            //Find the first notifications feature
            currentAppSetup?.features?.find { feature ->
                feature.featureType == "notifications"
            }
        }
    }

    fun isInAppProfileDisabled(): Boolean {
        val disabled = currentAppSetup?.configuration?.inAppProfileDisabled
        // Either the boolean flag or an inAppProfileType of "disabled" turns the profile off.
        return disabled == true || currentAppSetup?.configuration?.inAppProfileType == "disabled"
    }

    fun isInAppProfileNonUS(): Boolean {
        val inappprofileType = currentAppSetup?.configuration?.inAppProfileType
        return inappprofileType == "non-us"
    }

    suspend fun getLinkedApp(ipAddress: String): Resource<AppObject>? {
       return launchApiService.getLinkedApp(ipAddress)
    }

    fun getIpAddress(): String? {
        return currentAppSetup?.configuration?.identifiers?.requestingIpAddress
    }

    fun getDistrictCode(): String? {
        return currentAppSetup?.configuration?.identifiers?.factsSISDistrictCode
    }

    /**
     * Each JSON value is written with putString; a null value from the helpers removes that key,
     * per the SharedPreferences contract.
     */
    fun storeAppSetupLocally() {
        val editor = sharedPrefs.sharedPrefs?.edit()

        val currentSetup = currentAppSetup
        if (currentSetup != null) {

            //Store the whole configuration as a JSON string
            val config = currentSetup.configuration
            // Gson serializes the whole configuration object, so every field it holds is stored.
            editor?.putString("app_setup_configuration", storeAppConfigurationLocally(config))

            //Store the whole Features as a JSON string
            val features = currentSetup.features
            editor?.putString("app_setup_features", storeAppFeaturesLocally(features))

            //Store the app setup ID
            val setupId = currentSetup.id
            editor?.putString("app_setup_id", setupId)

        }
        editor?.apply()
    }

    /**
     * Returns null for a null config, so the stored key is removed instead of written as "null".
     */
    fun storeAppConfigurationLocally(config: AppConfiguration?): String? {
        return if (config != null) {
            val gson = Gson()
            gson.toJson(config)
        } else {
            null
        }
    }

    /**
     * Features are serialized after processSetupResult, so they include parentFeatureId and
     * childLevel as set there.
     */
    fun storeAppFeaturesLocally(features: List<AppFeature>?): String? {
        return if (features != null) {
            val gson = Gson()
            gson.toJson(features)
        } else {
            null
        }
    }

    fun isChatEnabled(): Boolean {
        // Despite its name, this variable holds the "chat" product flag. Chat counts as enabled
        // only when that flag is true and in-app profile is not disabled; a missing key gives
        // false.
        val disabled = currentAppSetup?.configuration?.products?.get("chat")
        return disabled == true && !isInAppProfileDisabled()
    }

    fun hasFactsFeaturesEnabled(): Boolean {
        return hasFACTSFeaturesEnabled
    }

    fun getDarkAccentColor(): String? {
        return currentAppSetup?.configuration?.colorConfig?.accentDarkColorHex
    }

    fun getMyGivingUrl(): String {
        // Only the first "/give" is used. For example, "/church/give/now" has index 7, so
        // substring(0, 12) is "/church/give" and the result is "/church/give/manage". A null or
        // non-matching URL yields "".
        val index = givingUrl?.indexOf("/give")
        if (index != null && index >= 0) {
            return givingUrl?.substring(0, index + 5) + "/manage"
        } else {
            return ""
        }
    }

    fun getParentWebDistrictCode(): String? {
        // Reads the district code from a separate preferences file, not the main one.
        // A helper of its own: with() switches the file of the helper it is called on.
        val parentwebSharedPreferences = context?.let { SharedPrefsHelperImpl(it).with("facts_shared_prefs", Context.MODE_PRIVATE) }
        return parentwebSharedPreferences?.getStringValue("parentsWebDistrictCode")
    }

    fun getSupportedVersion(): String {
        // Returns "" rather than null when no version is configured.
        return currentAppSetup?.configuration?.versions?.androidVersionConfig?.version ?: ""
    }

}
