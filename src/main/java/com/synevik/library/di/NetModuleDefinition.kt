/*
 * Builds the app's HTTP stack for Koin: one Gson, one TokenInterceptor, several qualified
 * OkHttpClient factories, Retrofit services built on those clients, a VideoService, and the
 * RemoteRepository that groups the services. Each API single is built from a qualified client plus
 * the shared Gson. RemoteRepository then looks up four of those APIs by qualifier, so the
 * qualifier strings must match between registration and lookup. The create* and build* helpers are
 * plain functions that the lambda definitions call. Clients are factories, rebuilt on each lookup,
 * while the services built on them are singles that keep the client they first received.
 */
package com.synevik.library.di

import android.content.Context
import com.gapps.library.api.VideoService
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.synevik.library.repository.models.remote.messages.NMessage
import com.synevik.library.repository.models.time.TimeData
import com.synevik.library.repository.remote.RemoteRepository
import com.synevik.library.repository.remote.api.AuthApi
import com.synevik.library.repository.remote.api.BotApi
import com.synevik.library.repository.remote.api.HcApi
import com.synevik.library.repository.remote.api.KbApi
import com.synevik.library.repository.remote.deserializers.NMessageItemDeserializer
import com.synevik.library.repository.remote.deserializers.TimeDataDeserializer
import com.synevik.library.repository.remote.interceptors.HostSelectionInterceptor
import com.synevik.library.repository.remote.interceptors.TokenInterceptor
import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.repository.storage.local.domain.DomainRepository
import com.synevik.library.repository.storage.local.token.SecureRepository
import com.synevik.library.utils.hcAppConfig
import com.synevik.library.utils.isDebugMode
import com.synevik.library.utils.gson.LowercaseEnumTypeAdapterFactory
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Implements Function1<Module, Unit>, the same type as Module.() -> Unit, so the object itself can
 * be passed as a Koin module body. invoke forwards to defineNetModuleDefinition.
 */
internal object NetModuleDefinition : Function1<Module, Unit> {
    /**
     * A factory, so each lookup makes a new Cache object over the same context.cacheDir; resolving
     * it needs Koin started with an Android context.
     */
    private val cacheFactory = { it: Scope, _: ParametersHolder ->
        createHttpCache(context = it.androidContext())
    }
    /**
     * Backs a single, so every Retrofit service built below shares this one Gson configuration.
     */
    private val gsonFactory = { _: Scope, _: ParametersHolder ->
        provideGson()
    }
    /**
     * Needs the "auth" AuthApi, whose client (OkHttpClientDomain) has no token interceptor.
     * Adding one there would make resolving TokenInterceptor depend on itself.
     */
    private val tokenInterceptorFactory = { it: Scope, _: ParametersHolder ->
        createTokenInterceptor(
            authApi = it.get<AuthApi>(StringQualifier("auth")),
            domainRepository = it.get<DomainRepository>(),
            customerRepository = it.get<CustomerRepository>(),
            secureRepository = it.get<SecureRepository>(),
        )
    }
    /**
     * The device HcApi and the BotApi are both built on the "device" client and so share its
     * interceptor setup. The organization HcApi differs from this one only in its client.
     */
    private val deviceHcApiFactory = { it: Scope, _: ParametersHolder ->
        createHcApi(
            gson = it.get<Gson>(),
            client = it.get<OkHttpClient>(StringQualifier("device")),
        )
    }
    private val organizationHcApiFactory = { it: Scope, _: ParametersHolder ->
        createHcApi(
            gson = it.get<Gson>(),
            client = it.get<OkHttpClient>(StringQualifier("organization")),
        )
    }
    /**
     * Resolves the "auth" client; this is the AuthApi that tokenInterceptorFactory asks for.
     */
    private val authApiFactory = { it: Scope, _: ParametersHolder ->
        createAuthApi(
            gson = it.get<Gson>(),
            client = it.get<OkHttpClient>(StringQualifier("auth")),
        )
    }
    private val kbApiFactory = { it: Scope, _: ParametersHolder ->
        createKbApi(
            gson = it.get<Gson>(),
            client = it.get<OkHttpClient>(StringQualifier("kb")),
        )
    }
    /**
     * Registered under the "gateway" qualifier but built on the "device" client; the API qualifier
     * and the client qualifier are independent names.
     */
    private val botApiFactory = { it: Scope, _: ParametersHolder ->
        createBotApi(
            gson = it.get<Gson>(),
            client = it.get<OkHttpClient>(StringQualifier("device")),
        )
    }
    /**
     * Uses the "video" client, defined by OkHttpClientCacheOnly, together with the Android
     * context.
     */
    private val videoServiceFactory = { it: Scope, _: ParametersHolder ->
        createVideoService(
            context = it.androidContext(),
            client = it.get<OkHttpClient>(StringQualifier("video")),
        )
    }
    /**
     * Looks up four APIs by qualifier. If any name differs from those in defineApiDependencies,
     * Koin fails when RemoteRepository is first resolved.
     */
    private val remoteRepositoryFactory = { it: Scope, _: ParametersHolder ->
        createRemoteRepository(
            deviceApi = it.get<HcApi>(StringQualifier("device")),
            organizationApi = it.get<HcApi>(StringQualifier("organization")),
            kbApi = it.get<KbApi>(StringQualifier("kb")),
            botApi = it.get<BotApi>(StringQualifier("gateway")),
        )
    }

    private fun createGson(): Gson {
        return GsonBuilder()
            .apply {
                // registerTypeAdapter binds each deserializer to exactly that class, so subclasses
                // of TimeData or NMessage do not go through it.
                registerTypeAdapter(TimeData::class.java, TimeDataDeserializer())
                registerTypeAdapter(NMessage::class.java, NMessageItemDeserializer())
                registerTypeAdapterFactory(LowercaseEnumTypeAdapterFactory())
                // IDENTITY keeps JSON keys equal to the Kotlin field names with no case
                // conversion, unless a field carries its own @SerializedName.
                setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                // Lenient parsing accepts malformed JSON, such as unquoted names or single-quoted
                // strings, instead of throwing.
                setLenient()
            }
            .create()
    }

    /**
     * Builds a fresh Gson on each call; inside Koin it runs once, because gsonFactory backs a
     * single.
     */
    fun provideGson(): Gson = createGson()

    fun createHttpCache(context: Context): Cache {
        // 10 * 1024 * 1024 = 10,485,760 bytes (10 MiB), computed as an Int and widened to Long for
        // the Cache constructor.
        val cacheSize = 10 * 1024 * 1024
        return Cache(context.cacheDir, cacheSize.toLong())
    }

    /**
     * Every argument is optional. With none, the client has only the timeouts and, in debug mode,
     * body logging.
     */
    fun createOkHttpClient(
        cache: Cache? = null,
        domainRepository: DomainRepository? = null,
        hostSelectionInterceptor: Interceptor? = null,
        tokenInterceptor: TokenInterceptor? = null,
    ): OkHttpClient {
        return OkHttpClient.Builder().apply {
            // Three-minute connect, write and read timeouts apply to every client made here.
            connectTimeout(3, TimeUnit.MINUTES)
            writeTimeout(3, TimeUnit.MINUTES)
            readTimeout(3, TimeUnit.MINUTES)
            cache?.let { cache(it) }
            // Application interceptors run in the order they are added: host selection from
            // domainRepository, then the passed hostSelectionInterceptor, then the token
            // interceptor, then logging.
            domainRepository?.let { addInterceptor(HostSelectionInterceptor(it)) }
            hostSelectionInterceptor?.let { addInterceptor(it) }
            tokenInterceptor?.let { addInterceptor(it) }
            // Logging is added last, so in debug mode it records the request after the earlier
            // interceptors have changed it. BODY level prints full headers and bodies.
            if (hcAppConfig.isDebugMode()) {
                addInterceptor(
                    HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
                )
            }
        }.build()
    }

    fun createTokenInterceptor(
        authApi: AuthApi,
        domainRepository: DomainRepository,
        customerRepository: CustomerRepository,
        secureRepository: SecureRepository,
    ): TokenInterceptor {
        return TokenInterceptor(
            authApi,
            domainRepository,
            customerRepository,
            secureRepository,
        )
    }

    /**
     * Video caching is always on, and debug output follows the same hcAppConfig debug flag as HTTP
     * logging.
     */
    fun createVideoService(context: Context, client: OkHttpClient): VideoService {
        return VideoService.Builder().apply {
            setContext(context)
            setClient(client)
            setCacheVideos(true)
            setDebug(hcAppConfig.isDebugMode())
        }.build()
    }

    /**
     * The two HcApi arguments are separate instances bound to different clients, so passing them
     * in the wrong order would swap their clients silently.
     */
    fun createRemoteRepository(
        deviceApi: HcApi,
        organizationApi: HcApi,
        kbApi: KbApi,
        botApi: BotApi,
    ): RemoteRepository {
        return RemoteRepository(
            deviceApi,
            organizationApi,
            kbApi,
            botApi,
        )
    }

    /**
     * The public create* functions only forward to the private build* functions, which fix each
     * service's base URL.
     */
    fun createAuthApi(gson: Gson, client: OkHttpClient): AuthApi =
        buildAuthApi(gson = gson, client = client)

    fun createHcApi(gson: Gson, client: OkHttpClient): HcApi =
        buildHcApi(gson = gson, client = client)

    fun createKbApi(gson: Gson, client: OkHttpClient): KbApi =
        buildKbApi(gson = gson, client = client)

    fun createBotApi(gson: Gson, client: OkHttpClient): BotApi =
        buildBotApi(gson = gson, client = client)

    private fun buildAuthApi(gson: Gson, client: OkHttpClient): AuthApi {
        return buildService<AuthApi>(
            gson = gson,
            client = client,
            serviceClass = AuthApi::class,
            baseUrl = "https://_dps_.synevik.$rootPackageName",
        )
    }

    /**
     * Shares its base URL with AuthApi; the device and organization HcApi instances differ only in
     * their client.
     */
    private fun buildHcApi(gson: Gson, client: OkHttpClient): HcApi {
        return buildService<HcApi>(
            gson = gson,
            client = client,
            serviceClass = HcApi::class,
            baseUrl = "https://_dps_.synevik.$rootPackageName",
        )
    }

    private fun buildKbApi(gson: Gson, client: OkHttpClient): KbApi {
        return buildService<KbApi>(
            gson = gson,
            client = client,
            serviceClass = KbApi::class,
            baseUrl = "https://_dps_.crunch.$rootPackageNameCopy",
        )
    }

    private fun buildBotApi(gson: Gson, client: OkHttpClient): BotApi {
        return buildService<BotApi>(
            gson = gson,
            client = client,
            serviceClass = BotApi::class,
            baseUrl = "https://gateway.synevik.$rootPackageName",
        )
    }

    /**
     * Builds a separate Retrofit instance for each service. The Gson converter and coroutine call
     * adapter are set here, so every service gets the same conversion and call handling.
     */
    private fun <S : Any> buildService(
        gson: Gson,
        client: OkHttpClient,
        serviceClass: KClass<S>,
        baseUrl: String,
    ): S {
        return Retrofit.Builder().apply {
            baseUrl(baseUrl)
            addConverterFactory(GsonConverterFactory.create(gson))
            // CoroutineCallAdapterFactory lets service methods return Deferred results.
            addCallAdapterFactory(CoroutineCallAdapterFactory())
            client(client)
        }.build().create(serviceClass.java)
    }

    override fun invoke(module: Module) {
        defineNetModule(module)
    }

    /**
     * Registration order only groups the definitions. Koin resolves them lazily on lookup, so a
     * definition may depend on one registered later.
     */
    @JvmStatic
    fun defineNetModule(module: Module) {
        defineSecondaryComponentDependencies(module = module)
        definePrimaryComponentDependencies(module = module)
        defineApiDependencies(module = module)
        defineServicesDependencies(module = module)
        defineRepositoryDependencies(module = module)
    }

    /**
     * Factories, so each get builds a new OkHttpClient with that definition's interceptors.
     */
    private fun definePrimaryComponentDependencies(module: Module) {
        module.factory<OkHttpClient>(qualifier = StringQualifier("device"), definition = OkHttpClientWithToken)
        module.factory<OkHttpClient>(qualifier = StringQualifier("video"), definition = OkHttpClientCacheOnly)
        module.factory<OkHttpClient>(qualifier = StringQualifier("organization"), definition = OkHttpClientRegistration)
        module.factory<OkHttpClient>(qualifier = StringQualifier("kb"), definition = OkHttpClientKbRegistration)
        module.factory<OkHttpClient>(qualifier = StringQualifier("auth"), definition = OkHttpClientDomain)
    }

    private fun defineSecondaryComponentDependencies(module: Module) {
        module.factory<Cache>(definition = cacheFactory)
        module.single<Gson>(definition = gsonFactory)
        // A single, so every client that adds the token interceptor shares one instance.
        module.single<TokenInterceptor>(definition = tokenInterceptorFactory)
    }

    /**
     * Singles, so each API is built once with the client resolved at that moment and keeps that
     * client afterwards.
     */
    private fun defineApiDependencies(module: Module) {
        module.single<HcApi>(qualifier = StringQualifier("device"), definition = deviceHcApiFactory)
        module.single<HcApi>(qualifier = StringQualifier("organization"), definition = organizationHcApiFactory)
        module.single<AuthApi>(qualifier = StringQualifier("auth"), definition = authApiFactory)
        module.single<KbApi>(qualifier = StringQualifier("kb"), definition = kbApiFactory)
        module.single<BotApi>(qualifier = StringQualifier("gateway"), definition = botApiFactory)
    }

    private fun defineServicesDependencies(module: Module) {
        module.single<VideoService>(definition = videoServiceFactory)
    }

    private fun defineRepositoryDependencies(module: Module) {
        module.single<RemoteRepository>(definition = remoteRepositoryFactory)
    }
}
