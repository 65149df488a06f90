/*
 * Builds every shared object of the app from one Aware3Application: OkHttp clients with their
 * interceptor chains, Retrofit services over them, the SIS auth objects, the view model factory
 * and the injectors that fill activities and fragments. Most members are lazy, so a network
 * service and its client are created on first use. The few eager ones are made when
 * Aware3Application.onCreate constructs this class. Generated factories take javax.inject.Provider
 * arguments, which are passed as lambdas returning the held instance, so every consumer shares one
 * object. Declaration order matters wherever an initializer reads another property directly, as
 * responsiveWebActivityFactory and activityInjector read activityProviders.
 */
package com.renbera.di

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.renbera.di.modules.NetworkModule
import com.renbera.di.modules.NetworkModule_ProvideFactsAuthOkHttpClientFactory
import com.renbera.di.modules.NetworkModule_ProvideFactsOkHttpClientFactory
import com.renbera.di.modules.NetworkModule_ProvideIpApiOkHttpClientFactory
import com.renbera.di.modules.NetworkModule_ProvideOkHttpClientFactory
import com.renbera.di.modules.NetworkModule_ProvideOpenSearchLoggingInterceptorFactory
import com.renbera.general.Aware3Application
import com.renbera.general.appsetup.AppSetupManager
import com.renbera.general.appsetup.EncryptionUtil
import com.renbera.general.appsetup.LaunchActivityViewModel
import com.renbera.general.appsetup.api.LaunchApiService
import com.renbera.general.base.BaseFragment
import com.renbera.general.log.insightOps.InsightOpsLoggingInterceptor
import com.renbera.helpers.Retrofit.AuthInterceptor
import com.renbera.helpers.Retrofit.HeaderInterceptor
import com.renbera.helpers.sharedpreferences.SharedPrefsHelper
import com.renbera.helpers.sharedpreferences.SharedPrefsHelperImpl
import com.renbera.modules.audio.api.AudioApiService
import com.renbera.modules.audio.api.model.InternalMediaPlayer
import com.renbera.modules.chat.ChatManager
import com.renbera.modules.factsfamily.StudentViewModel
import com.renbera.modules.factsfamily.api.AnnouncementsApiService
import com.renbera.modules.factsfamily.api.AuthConfiguration
import com.renbera.modules.factsfamily.api.AuthStateManager
import com.renbera.modules.factsfamily.api.NewGradebookApiService
import com.renbera.modules.factsfamily.attendance.AttendanceActivity
import com.renbera.modules.factsfamily.attendance.AttendanceActivity_MembersInjector
import com.renbera.modules.factsfamily.auth.FactsActivity
import com.renbera.modules.factsfamily.auth.FactsActivity_MembersInjector
import com.renbera.modules.factsfamily.auth.viewmodel.FactsAuthViewModel
import com.renbera.modules.factsfamily.auth.viewmodel.FactsAuthViewModel_Factory
import com.renbera.modules.factsfamily.gradebook.GradebookRepository
import com.renbera.modules.factsfamily.gradebook.fragment.GradeDetailFragment
import com.renbera.modules.factsfamily.gradebook.viewmodel.GradebookViewModel
import com.renbera.modules.factsfamily.gradebook.viewmodel.NewGradebookViewModel
import com.renbera.modules.factsfamily.gradebook.viewmodel.NewGradebookViewModel_Factory
import com.renbera.modules.factsfamily.responsiveweb.ResponsiveWebActivity
import com.renbera.modules.factsfamily.responsiveweb.ResponsiveWebActivity_Factory
import com.renbera.modules.factsfamily.responsiveweb.ResponsiveWebActivity_MembersInjector
import com.renbera.modules.profile.api.ProfileApiService
import com.renbera.modules.system.SystemSettingsActivity
import com.renbera.modules.system.SystemSettingsActivity_MembersInjector
import dagger.MembersInjector
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import javax.inject.Provider
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationService
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's object graph, written by hand in place of Dagger's: it creates each object once and
 * joins them through the generated factories and members injectors that the project holds.
 */
class AppComponent(private val application: Aware3Application) {
    /**
     * One module instance backs every generated NetworkModule factory below, so all clients come
     * from the same provider methods.
     */
    private val networkModule = NetworkModule()

    /**
     * Lazy because it needs the application; the first of headerInterceptor, a view model or an
     * injected activity to ask for it creates it.
     */
    val sharedPrefsHelper: SharedPrefsHelper by lazy { SharedPrefsHelperImpl(application) }

    /** The SIS preferences: sign-in state, tokens and district code. */
    val sisPreferences: SharedPreferences by lazy { application.getSharedPreferences("facts_shared_prefs", Context.MODE_PRIVATE) }

    /**
     * A single AuthInterceptor sits in both SIS clients and is also handed to
     * newGradebookApiService, announcementsApiService and callers of authInterceptor(), so
     * whatever state one of them puts on it is the state both clients see.
     */
    private val authInterceptor = AuthInterceptor()
    /**
     * BASIC logs only the request line and the response line with status, timing and body size,
     * never headers or bodies.
     */
    private val loggingInterceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }
    /**
     * Lazy, so it is created along with the first client that contains it, and that in turn
     * creates sharedPrefsHelper.
     */
    private val headerInterceptor by lazy { HeaderInterceptor(sharedPrefsHelper) }
    private val insightOpsLoggingInterceptor = InsightOpsLoggingInterceptor()
    private val openSearchLoggingInterceptor by lazy {
        // The lambda is the Provider<Context> the generated factory asks for; it returns the
        // application itself, so the interceptor holds the application context rather than an
        // activity.
        NetworkModule_ProvideOpenSearchLoggingInterceptorFactory.create(networkModule) { application }.get()
    }

    /**
     * Chain, in order: header, HTTP logging, InsightOps, OpenSearch; the setup, profile and audio
     * services go through this client.
     */
    val okHttpClient: OkHttpClient by lazy {
        NetworkModule_ProvideOkHttpClientFactory.create(networkModule, { loggingInterceptor }, { headerInterceptor },
            { insightOpsLoggingInterceptor }, { openSearchLoggingInterceptor }).get()
    }
    /**
     * NetworkModule puts headerInterceptor first and the AuthInterceptor second, although the
     * header interceptor is the last argument here; newGradebookApiService uses this client.
     */
    val factsOkHttpClient: OkHttpClient by lazy {
        NetworkModule_ProvideFactsOkHttpClientFactory.create(networkModule, { loggingInterceptor }, { authInterceptor },
            { insightOpsLoggingInterceptor }, { openSearchLoggingInterceptor }, { headerInterceptor }).get()
    }
    /**
     * Same interceptors and order as factsOkHttpClient, because NetworkModule delegates to the
     * same builder, but a separate client with its own connection pool; announcementsApiService
     * uses it.
     */
    val factsAuthOkHttpClient: OkHttpClient by lazy {
        NetworkModule_ProvideFactsAuthOkHttpClientFactory.create(networkModule, { loggingInterceptor }, { authInterceptor },
            { insightOpsLoggingInterceptor }, { openSearchLoggingInterceptor }, { headerInterceptor }).get()
    }
    /**
     * Has no header or auth interceptor, so requests made through it carry none of the headers
     * HeaderInterceptor adds.
     */
    val ipApiOkHttpClient: OkHttpClient by lazy {
        NetworkModule_ProvideIpApiOkHttpClientFactory.create(networkModule, { loggingInterceptor },
            { insightOpsLoggingInterceptor }, { openSearchLoggingInterceptor }).get()
    }

    /**
     * Builds a fresh Retrofit on each call and reads the server URL at that moment, so the system
     * property must be set before the first service is touched; later changes never reach services
     * already built. Retrofit rejects a base URL whose path does not end in a slash.
     */
    private fun retrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(Aware3Application.getServerUrl())
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * Two proxies of one interface at the same base URL: the first rides okHttpClient with
     * headers, the second ipApiOkHttpClient without them, and LaunchApiService sends only
     * getUserLocation through the second.
     */
    val launchApiService by lazy {
        LaunchApiService(retrofit(okHttpClient).create(LaunchApiService.LaunchApi::class.java),
            retrofit(ipApiOkHttpClient).create(LaunchApiService.LaunchApi::class.java))
    }
    val profileApiService by lazy { ProfileApiService(retrofit(okHttpClient).create(ProfileApiService.ProfileApi::class.java)) }
    /**
     * Creating it forces launchApiService and sharedPrefsHelper, and with them okHttpClient and
     * its interceptors.
     */
    val appSetupManager by lazy { AppSetupManager(launchApiService, sharedPrefsHelper, application) }
    /**
     * This and the next three are eager: each is made once, when Aware3Application.onCreate
     * constructs this component.
     */
    val encryptionUtil = EncryptionUtil()
    val mediaPlayer = InternalMediaPlayer()
    val chatManager = ChatManager()
    val gradebookRepository = GradebookRepository()
    val audioApiService by lazy { AudioApiService(retrofit(okHttpClient).create(com.renbera.modules.audio.api.retrofit.AudioApi::class.java)) }

    /**
     * Built over sisPreferences, the same store given to newGradebookApiService,
     * announcementsApiService and FactsAuthViewModel.
     */
    val authStateManager by lazy { AuthStateManager(sisPreferences) }
    val authConfiguration by lazy { AuthConfiguration(application) }
    /**
     * Takes its connection builder from authConfiguration and skips AppAuth's issuer HTTPS check
     * exactly when authConfiguration says HTTPS is not required.
     */
    val authorizationService by lazy {
        AuthorizationService(application, AppAuthConfiguration.Builder()
            .setConnectionBuilder(authConfiguration.connectionBuilder)
            .setSkipIssuerHttpsCheck(!authConfiguration.isHttpsRequired)
            .build())
    }
    /**
     * Shares authStateManager, authorizationService and the single authInterceptor with
     * announcementsApiService, but sends its calls through factsOkHttpClient.
     */
    val newGradebookApiService by lazy {
        NewGradebookApiService(sisPreferences, authStateManager, authorizationService, authInterceptor,
            retrofit(factsOkHttpClient).create(com.renbera.modules.factsfamily.api.retrofit.NewGradebookApi::class.java))
    }
    /**
     * Its calls go through factsAuthOkHttpClient; here the Retrofit API is the first argument,
     * whereas newGradebookApiService takes it last.
     */
    val announcementsApiService by lazy {
        AnnouncementsApiService(retrofit(factsAuthOkHttpClient).create(com.renbera.modules.factsfamily.api.retrofit.AnnouncementsApi::class.java),
            sisPreferences, authStateManager, authorizationService, authInterceptor)
    }

    /**
     * Returns the same interceptor instance that both SIS clients hold, not a copy.
     */
    fun authInterceptor(): AuthInterceptor = authInterceptor

    /**
     * The map is built eagerly, but each entry is a provider whose lambda reads the lazy services
     * only when a view model is created. Making this factory therefore builds no network object.
     */
    val viewModelFactory: ViewModelProvider.Factory = ViewModelFactory(mapOf(
        LaunchActivityViewModel::class.java to Provider {
            // Builds a new view model on every get(); ViewModelProvider keeps one per owner, so
            // this runs once per activity, not again after a rotation.
            LaunchActivityViewModel(profileApiService, appSetupManager, encryptionUtil, launchApiService, sharedPrefsHelper)
        },
        FactsAuthViewModel::class.java to FactsAuthViewModel_Factory.create({ authStateManager }, { authConfiguration },
            { authorizationService }, { sisPreferences }, { gradebookRepository }, { appSetupManager }, { sharedPrefsHelper }),
        NewGradebookViewModel::class.java to NewGradebookViewModel_Factory.create({ newGradebookApiService },
            { newGradebookApiService }, { appSetupManager }, { chatManager }),
        StudentViewModel::class.java to Provider { StudentViewModel(newGradebookApiService, appSetupManager, chatManager) },
        GradebookViewModel::class.java to Provider { GradebookViewModel() }
    ))

    /**
     * Only GradeDetailFragment is mapped; injecting it sets the shared viewModelFactory on its
     * BaseFragment field and nothing else. The empty second map means no injectors are keyed by
     * class name.
     */
    private val fragmentInjector: DispatchingAndroidInjector<Fragment> = DispatchingAndroidInjector_Factory.newInstance(
        mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(
            GradeDetailFragment::class.java to injectorFactory<BaseFragment<*, *>> { it.viewModelFactory = viewModelFactory }
        ), emptyMap())

    /**
     * Index order is a contract: 0 view model factory, 1 fragment injector, 2 appSetupManager, 3
     * mediaPlayer, 4 chatManager, 5 authStateManager, 6 sharedPrefsHelper. Every create call below
     * passes p(0) to p(6) positionally, so moving an entry hands the wrong object to each
     * generated parameter. The array must also be declared before responsiveWebActivityFactory and
     * activityInjector, whose initializers read it.
     */
    private val activityProviders = arrayOf<Provider<*>>(Provider { viewModelFactory }, Provider { fragmentInjector },
        Provider { appSetupManager }, Provider { mediaPlayer }, Provider { chatManager }, Provider { authStateManager },
        Provider { sharedPrefsHelper })

    /**
     * The cast is unchecked and erased, so a wrong T is not caught here; it surfaces as a
     * ClassCastException where the generated code first uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> p(index: Int) = activityProviders[index] as Provider<T>

    /** Makes a ResponsiveWebActivity with its fields filled, for the app's component factory. */
    val responsiveWebActivityFactory: ResponsiveWebActivity_Factory =
        ResponsiveWebActivity_Factory.create(p(0), p(1), p(2), p(3), p(4), p(5), p(6))

    /**
     * Four activities are mapped, each to a wrapper around its generated members injector.
     * ResponsiveWebActivity draws on the same seven providers here as in
     * responsiveWebActivityFactory.
     */
    private val activityInjector: DispatchingAndroidInjector<Any> = DispatchingAndroidInjector_Factory.newInstance(
        mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(
            FactsActivity::class.java to membersInjectorFactory(
                FactsActivity_MembersInjector.create(p(0), p(1), p(2), p(3), p(4), p(5), p(6))),
            AttendanceActivity::class.java to membersInjectorFactory(
                AttendanceActivity_MembersInjector.create(p(0), p(1), p(2), p(3), p(4), p(5), p(6))),
            ResponsiveWebActivity::class.java to membersInjectorFactory(
                ResponsiveWebActivity_MembersInjector.create(p(0), p(1), p(2), p(3), p(4), p(5), p(6))),
            SystemSettingsActivity::class.java to membersInjectorFactory(
                SystemSettingsActivity_MembersInjector.create(p(0), p(1), p(2), p(3), p(4), p(5), p(6)))
        ), emptyMap())

    /**
     * Aware3Application.androidInjector() returns this, which is how the dagger.android helpers
     * reach these mappings.
     */
    fun activityInjector(): AndroidInjector<Any> = activityInjector

    /**
     * Turns a generated MembersInjector into the AndroidInjector.Factory provider that the
     * dispatching injector's map needs.
     */
    private fun <T> membersInjectorFactory(injector: MembersInjector<T>) = injectorFactory<T> { injector.injectMembers(it) }

    /**
     * Each get() yields a new Factory whose create ignores its argument and returns an injector
     * that casts the target to T and runs inject; a mismatched class fails there with
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> injectorFactory(inject: (T) -> Unit): Provider<AndroidInjector.Factory<*>> =
        Provider { AndroidInjector.Factory<Any> { AndroidInjector { instance -> inject(instance as T) } } }
}
