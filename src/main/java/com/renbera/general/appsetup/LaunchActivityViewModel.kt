/*
 * Runs the app's launch sequence and reports its outcome through LiveData. The app setup for an
 * app id is fetched off the main thread, and an error is retried once. The setup is then applied:
 * it is published, stored as the current app, and its public key is saved. The app status and
 * required version are checked next, and the code branches on the application type. The container
 * path looks up a linked app by IP address. The standalone path loads the profile, signs in to
 * Firebase, gets the auth token and notifications, then posts a destination. Observers read
 * `appStatus`, `navDestination` and `errorMessage`, and `initApp` is the entry point that starts
 * the chain.
 */
package com.renbera.general.appsetup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.renbera.general.Aware3Application
import com.renbera.general.BuildConfig
import com.renbera.general.Constants
import com.renbera.general.api.Resource
import com.renbera.general.api.Status
import com.renbera.general.api.model.EndUser
import com.renbera.general.appsetup.api.LaunchApiService
import com.renbera.general.appsetup.models.AppSetup
import com.renbera.general.log.Log
import com.renbera.general.log.LogUtils
import com.renbera.helpers.CrashHelper
import com.renbera.helpers.DotVersion
import com.renbera.helpers.VersionHelper
import com.renbera.helpers.location.UserLocationManager
import com.renbera.helpers.sharedpreferences.SharedPrefsHelper
import com.renbera.modules.notifications.api.model.Notification
import com.renbera.modules.profile.api.ProfileApiService
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Receives its collaborators by injection; `appSetupManager` holds the shared current app and
 * current user that the steps below read and write.
 */
class LaunchActivityViewModel @Inject constructor(
    private val profileService: ProfileApiService,
    internal val appSetupManager: AppSetupManager,
    internal val encryptionUtil: EncryptionUtil,
    internal val apiService: LaunchApiService,
    internal val sharedPrefsHelper: SharedPrefsHelper
) : ViewModel() {
    private val TAG = "LaunchActivityViewModel"

    /**
     * Reading either of these before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pushMessageId: String
    lateinit var pushMessageText: String

    /**
     * Set on the first ERROR so that a second ERROR posts "setupFailed" instead of retrying again.
     * It is never reset here, so each instance retries at most once over its lifetime.
     */
    private var retrieveAppSetupTwice = false
    var isNavigating = false

    // App setup
    private val _appSetup = MutableLiveData<AppSetup>()
    /**
     * Read-only view of the setup; only this class sets it, from `handleAppSetupResult` on the
     * main thread or from `fetchAppSetup` via postValue.
     */
    val appSetup: LiveData<AppSetup>
        get() = _appSetup

    // Error message
    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String>
        get() = _errorMessage

    // Notifications
    private val _notifications = MutableLiveData<List<Notification>>()
    val notifications: LiveData<List<Notification>>
        get() = _notifications

    private val _navDestination = MutableLiveData<Constants.NavDestination>()
    val navDestination: LiveData<Constants.NavDestination>
        get() = _navDestination

    /**
     * Carries "updateNeeded", "setupFailed", or the raw configuration status, which can be null,
     * empty or "cancelled".
     */
    private val _appStatus = MutableLiveData<String>()
    val appStatus: LiveData<String>
        get() = _appStatus

    /**
     * Filled from the final failed fetch just before "setupFailed" is posted, so an observer
     * reacting to that status can read the details.
     */
    var appStatusLoadingMessage: String = ""
    var appStatusLoadingData: String = ""

    /**
     * Pairs with `observeForeverOnAppSetup`; a forever observer stays attached until it is passed
     * here.
     */
    fun removeObserverFromAppSetup(observer: Observer<AppSetup>) {
        _appSetup.removeObserver(observer)
    }

    /**
     * LiveData requires observeForever to be called on the main thread.
     */
    fun observeForeverOnAppSetup(observer: Observer<AppSetup>) {
        _appSetup.observeForever(observer)
    }

    /**
     * With a cached setup, it posts "updateNeeded" and stops if an update is needed. Otherwise it
     * posts the home destination at once and still goes on to fetch a fresh setup. With no cached
     * setup, only the fetch runs.
     */
    fun initApp() {
        when {
            appSetupManager.currentAppSetup != null -> {
                if (isUpdateNeeded()) {
                    _appStatus.postValue("updateNeeded")
                    return
                }
                loadHomeScreen()
            }
        }

        // Retrieve the Application Setup from the API
        appSetupManager.getCurrentApp()?.let {
            // The id of the stored current app takes precedence; the build-time APP_ID is used
            // only when no current app is stored.
            handleRetrieveAppSetupResult(appSetupManager.getCurrentApp()!!.appId)
        } ?: run {
            handleRetrieveAppSetupResult(BuildConfig.APP_ID.toString())
        }
    }

    /**
     * Runs on GlobalScope, so the fetch is not cancelled when this view model is cleared. SUCCESS
     * is handed to `handleAppSetupResult`, and ERROR retries once before posting "setupFailed". A
     * null result is only logged and posts nothing, and any other status is ignored.
     */
    fun handleRetrieveAppSetupResult(appId: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val retrieveAppSetupResult: Resource<AppSetup>? =
                appSetupManager.fetchAppSetupForId(clientId = appId)

            when (retrieveAppSetupResult?.status) {
                Status.SUCCESS -> {
                    Log.d(this::class.qualifiedName, "Received SUCCESS fetching app setup for id: $appId")
                    // `handleAppSetupResult` assigns LiveData.value, which must happen on the main
                    // thread, so this hop is required.
                    launch(Dispatchers.Main) {
                        val appSetupData = retrieveAppSetupResult.data
                        if (appSetupData != null) {
                            Log.d(this::class.qualifiedName, "Heading off to handleAppSetupResult with result.data(AppSetup)!  Data -> $appSetupData")
                            handleAppSetupResult(appSetup = appSetupData)
                        } else {
                            LogUtils.log(
                                message = "AppSetup was null upon returning from fetchAppSetupForId",
                                extras = hashMapOf("caller" to "LaunchActivityViewModel.handleRetrieveAppSetupResult()")
                            )
                        }
                    }
                }
                Status.ERROR -> {
                    // Logs network details only when a WifiManager and its DHCP info are
                    // available.
                    attemptDNSLogging()

                    if (retrieveAppSetupResult.message != null) {
                        LogUtils.log(
                            message = "Error retrieving app setup for app id: $appId \nApp Setup Result message -> ${retrieveAppSetupResult.message}",
                            extras = hashMapOf("caller" to "LaunchActivityViewModel.handleRetrieveAppSetupResult()")
                        )
                    }

                    if (retrieveAppSetupResult.data != null) {
                        LogUtils.log(
                            message = "App Setup Result data -> ${retrieveAppSetupResult.data}",
                            extras = hashMapOf("caller" to "LaunchActivityViewModel.handleRetrieveAppSetupResult()")
                        )
                    }

                    // The flag is set before the recursive call, so the second attempt's ERROR
                    // takes the else branch. Example: ERROR, retry, ERROR again ends in
                    // "setupFailed" with the second result's message and data.
                    if (!retrieveAppSetupTwice) {
                        retrieveAppSetupTwice = true
                        // Starts a new coroutine rather than looping in this one; this coroutine
                        // ends right after.
                        handleRetrieveAppSetupResult(appId)
                    } else {
                        retrieveAppSetupResult.message?.let { appStatusLoadingMessage = it }
                        retrieveAppSetupResult.data?.let { appStatusLoadingData = it.toString() }
                        _appStatus.postValue("setupFailed")
                    }
                }
                // Nothing is posted to `appStatus` here, so observers get no signal for a null
                // result.
                null -> {
                    LogUtils.log(
                        message = "Error retrieving app setup for app id $appId. Result was NULL",
                        extras = hashMapOf("caller" to "LaunchActivityViewModel.handleRetrieveAppSetupResult()")
                    )
                }
                else -> { }
            }
        }
    }

    /**
     * Returns silently when either the WifiManager or its DHCP info is unavailable; otherwise logs
     * the DHCP info's string form.
     */
    private fun attemptDNSLogging() {
        val wm = Aware3Application.getWifiManager() ?: return
        val dhcp = wm.dhcpInfo ?: return

        // Call to the logging service here
        LogUtils.log("Setup Failure - DNS Info: $dhcp ")
    }

    /**
     * Must run on the main thread because of the direct value assignment. The order is: publish
     * the setup, store it as the current app, save the key, check the status, check for an update,
     * then dispatch on the type.
     */
    fun handleAppSetupResult(appSetup: AppSetup) {
        _appSetup.value = appSetup
        appSetupManager.setCurrentApp(appSetup.toAppObject())

        // Save the public key if the configuration provides one
        val configEncryption = appSetup.configuration?.encryption
        if (configEncryption != null) {
            if (configEncryption.containsKey("public_key")) {
                // A `public_key` entry whose value is null leaves the existing key unchanged.
                configEncryption["public_key"]?.let { encryptionUtil.publicKey = it }
            } else {
                LogUtils.log(
                    message = "AppSetup.configuration.encryption did not contain a public_key mapping in the hash table.\n" +
                            "This may not be an error - the app is running for the first time and the key has not been generated yet.",
                    extras = hashMapOf("caller" to "LaunchActivityViewModel.handleAppSetupResult()")
                )
            }
        }

        // Check the app status
        val appStatus = _appSetup.value?.configuration?.appStatus
        // Null, "" and "cancelled" all stop the launch, and the raw value is posted. Example: an
        // appStatus of "cancelled" posts "cancelled", while a missing status posts null.
        if (appStatus.isNullOrEmpty() || appStatus.contentEquals("cancelled")) {
            LogUtils.log(
                message = "AppStatus in appSetup was either empty or APP_STATUS_CANCELLED.  " +
                        "Posting value to LiveData appStatus object (in LaunchActivity)...",
                extras = hashMapOf("caller" to "LaunchActivityViewModel.handleAppSetupResult()")
            )
            _appStatus.postValue(_appSetup.value?.configuration?.appStatus)
            return
        } else {
            // Checked here as well as in `initApp`, because a freshly fetched setup may carry a
            // new supported version.
            if (isUpdateNeeded()) {
                _appStatus.postValue("updateNeeded")
                return
            } else {
                // Continue on
                when (appSetup.configuration?.applicationType) {
                    "container" -> {
                        LogUtils.log(
                            message = "starting initialization of container app...",
                            extras = hashMapOf("caller" to "LaunchActivityViewModel.handleAppSetupResult()")
                        )
                        initContainerApp()
                        return
                    }
                    "unknown" -> {
                        LogUtils.log(
                            message = "Application type is unknown. Exiting app",
                            extras = hashMapOf("caller" to "LaunchActivityViewModel.handleAppSetupResult()")
                        )
                        _appStatus.postValue("setupFailed")
                        return
                    }
                    "container_child" -> {
                        LogUtils.log(
                            message = "starting initialization of standalone app...",
                            extras = hashMapOf("caller" to "LaunchActivityViewModel.handleAppSetupResult()")
                        )
                        initStandaloneApp()
                        return
                    }
                    "standalone" -> {
                        LogUtils.log(
                            message = "starting initialization of standalone app...",
                            extras = hashMapOf("caller" to "LaunchActivityViewModel.handleAppSetupResult()")
                        )
                        initStandaloneApp()
                        return
                    }
                    else -> {
                        return
                    }
                }
            }
        }
    }

    /**
     * `destination` is written inside the coroutine and read after the try, so only the AppSearch
     * branch leads to a navigation post here.
     */
    private fun initContainerApp() {
        var destination: Constants.NavDestination? = null
        // The linked-app lookup runs off the calling thread. With no IP address nothing is posted
        // and navigation stays where it is.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val ipAddress = appSetupManager.getIpAddress() ?: return@launch

                val linkedAppResult = appSetupManager.getLinkedApp(ipAddress)
                // A null lookup result posts nothing, neither a status nor a destination.
                if (linkedAppResult != null) {
                    if (linkedAppResult.status == Status.SUCCESS && linkedAppResult.data?.appId != null) {
                        appSetupManager.setCurrentApp(linkedAppResult.data)
                        // `setCurrentApp` runs first, so `initApp` now fetches the setup for the
                        // linked app's id. It is called from the IO dispatcher, which works
                        // because its own posts use postValue.
                        initApp()
                    } else if (linkedAppResult.status == Status.SUCCESS) {
                        // A successful lookup with no app id means no app is linked, so the user
                        // picks one. Errors and exceptions fail the setup.
                        destination = Constants.NavDestination.AppSearch
                    } else {
                        _appStatus.postValue("setupFailed")
                    }
                }
            } catch (e: Exception) {
                LogUtils.log(
                    message = "Exception in LaunchActivityViewModel.initContainerApp()",
                    extras = hashMapOf("exception" to e)
                )
                // An exception leaves `destination` null, so only "setupFailed" is posted.
                _appStatus.postValue("setupFailed")
            }

            destination?.let {
                _navDestination.postValue(it)
            }
        }
    }

    /**
     * Set by the caller before launch; when non-null, `loadHomeScreen` routes to the notification
     * destination instead of the home screen.
     */
    var initialModuleId: String? = null

    /**
     * `getProfile` blocks the calling thread until the profile request completes. It also stores
     * the result as the current user, which `buildFirebaseData` then requires.
     */
    fun initStandaloneApp() {
        // Fetch the user's profile
        val userProfile = getProfile()
        if (userProfile != null && userProfile.endUserId != null) {
            // Firebase sign-in happens only when the profile has a token and the "chat" product is
            // enabled; a missing token is logged but does not stop the launch.
            if (userProfile.firebaseToken != null && isFeatureEnabled("chat")) {
                buildFirebaseData(userProfile.firebaseToken)
            } else if (userProfile.firebaseToken == null) {
                LogUtils.log(
                    message = "Missing firebase token for user",
                    extras = hashMapOf("end_user_id" to userProfile.endUserId!!)
                )
            }

            // Runs only for a profile with an end-user id, after that profile has been stored on
            // the manager.
            CrashHelper.addCrashData(appSetupManager)
        }

        // Runs on Main under `job`, in order: auth token, then notifications, then navigation.
        // Clearing the view model cancels this sequence.
        scope.launch {
            appSetupManager.getAuthToken()
            appSetupManager.getNotifications()

            try {
                loadHomeScreen()
            } catch (e: Exception) {
                // Direct assignment works here because `scope` dispatches on Main.
                _errorMessage.value = "Could not initialize app: ${e.localizedMessage}"
                LogUtils.log(
                    message = "Exception in LaunchActivityViewModel.initStandaloneApp()",
                    extras = hashMapOf("exception" to e)
                )
            }
        }
    }

    /**
     * Uses postValue, so it can be called from any thread, including the IO coroutine that reaches
     * it through `initApp`.
     */
    private fun loadHomeScreen() {
        // Exit and load the home screen
        if (initialModuleId != null)
            _navDestination.postValue(Constants.NavDestination.NotificationDestination)
        else
            _navDestination.postValue(Constants.NavDestination.HomeActivity)
    }

    /**
     * Starts from a fresh EndUser, so a successful call without an end-user id returns that empty
     * object with only `deviceId` filled. Example: an ERROR with message "404" returns null and
     * sets no error text. An ERROR with "500" returns null and posts "Error retrieving Profile".
     */
    private fun getProfile(): EndUser? {
        var endUser: EndUser? = EndUser()
        var errorMessage: String? = null
        runBlocking {
            val deviceId = sharedPrefsHelper.getDeviceIdentifier()
            val result = profileService.getProfile(deviceId)

            when (result.status) {
                Status.SUCCESS -> {
                    if (result.data != null && result.data!!.endUserId != null) {
                        endUser = result.data
                    }

                    endUser?.deviceId = deviceId
                }
                else -> {
                    // A 404 means that the user does not have a profile yet.
                    if (result.message == "404") {
                        endUser = null
                    } else {
                        errorMessage = "Error retrieving Profile"
                        endUser = null
                    }
                }
            }
        }

        errorMessage?.let {
            // Direct assignment, so `getProfile` must be called on the main thread.
            _errorMessage.value = it
        }

        // Written in every case, so a failed lookup clears any previous current user.
        appSetupManager.currentUser = endUser

        return endUser
    }

    private fun isUpdateNeeded(): Boolean {
        // Compares the version the setup says is supported against the installed app version.
        val currentApiVersion = DotVersion(appSetupManager.getSupportedVersion())
        val currentAppVersion =  DotVersion(VersionHelper.getAppVersion())

        // True only when compareTo returns exactly 1 and the application id does not contain that
        // id. Builds whose id contains it never report an update.
        return !BuildConfig.APPLICATION_ID.contains("com.aware3.universal") &&
                currentApiVersion.compareTo(currentAppVersion) == 1
    }

    fun isFeatureEnabled(feature: String): Boolean {
        // A missing setup, configuration, product map or key all yield false.
        return _appSetup.value?.configuration?.products?.get(feature) ?: false
    }

    /**
     * Requires `getProfile` to have stored a current user first. Sign-in completes asynchronously,
     * so the catch covers only exceptions thrown while starting it. Failures are logged and never
     * block the launch.
     */
    fun buildFirebaseData(firebaseToken: String?) {
        if (firebaseToken == null || appSetupManager.currentUser == null) return

        try {
            FirebaseAuth.getInstance().signInWithCustomToken(firebaseToken)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val uid = task.result?.user?.uid
                        // The uid is stored before the database read, so it is set even if that
                        // read is cancelled.
                        appSetupManager.currentUser?.fireBaseUser = uid

                        val firebaseDatabase = FirebaseDatabase.getInstance()
                        val firebaseRef = firebaseDatabase.getReference("users/$uid")

                        // This single read only checks that a record exists at users/<uid> and
                        // logs when one is absent; nothing is stored from the snapshot.
                        firebaseRef.addListenerForSingleValueEvent(object : ValueEventListener {
                            override fun onDataChange(snapshot: DataSnapshot) {
                                if (!snapshot.exists()) {
                                    LogUtils.log(
                                        message = "No Firebase data found for user $uid",
                                        extras = hashMapOf("caller" to "LaunchActivityViewModel.buildFirebaseData()")
                                    )
                                }
                            }

                            override fun onCancelled(error: DatabaseError) {
                                LogUtils.log(
                                    message = "Firebase user lookup cancelled: ${error.message}",
                                    extras = hashMapOf("caller" to "LaunchActivityViewModel.buildFirebaseData()")
                                )
                            }
                        })
                    } else {
                        LogUtils.log(
                            message = "Failed to sign in with custom token: ${task.exception}",
                            extras = hashMapOf("caller" to "LaunchActivityViewModel.buildFirebaseData()")
                        )
                    }
                }
        } catch (e: Exception) {
            LogUtils.log(
                message = "Exception in LaunchActivityViewModel.buildFirebaseData",
                extras = hashMapOf("exception" to e)
            )
        }
    }

    /**
     * Blocks the caller until the fetch completes and also returns the result. ERROR publishes
     * null to `appSetup`, and a null result publishes nothing.
     */
    @Throws(InterruptedException::class)
    fun fetchAppSetup(): Resource<AppSetup>? {
        return runBlocking {
            val appSetupResult = appSetupManager.fetchAppSetup()
            if (appSetupResult != null) {
                when (appSetupResult.status) {
                    Status.SUCCESS -> {
                        _appSetup.postValue(appSetupResult.data)
                    }
                    Status.ERROR -> {
                        _appSetup.postValue(null)
                    }
                    else -> { }
                }
            }
            appSetupResult
        }
    }

    /**
     * Does nothing when a location is already known. Otherwise it collects the location results,
     * and only a SUCCESS initializes the manager.
     */
    fun getUserLocation() {
        viewModelScope.launch {
            if (UserLocationManager.getUserLocation() != null) return@launch

            apiService.getUserLocation().collect { result ->
                when (result.status) {
                    Status.SUCCESS -> {
                        UserLocationManager.initializeUserLocation(result.data)
                    }
                    else -> { }
                }
            }
        }
    }

    /**
     * Must be declared before `scope`, because property initializers run in order and the `scope`
     * initializer reads `job`.
     */
    private var job = Job()
    /**
     * These coroutines run on Main and are tied to job, not to viewModelScope; job is cancelled
     * when the view model is cleared.
     */
    private var scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Cancels only the coroutines under `job`; `viewModelScope` is cancelled by the framework, and
     * the GlobalScope fetch keeps running.
     */
    override fun onCleared() {
        job.cancel()
    }

}
