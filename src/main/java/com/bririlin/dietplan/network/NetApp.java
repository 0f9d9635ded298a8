/*
 * Sets up one shared Retrofit REST client and exposes the server's auth, profile, plan, progress,
 * weight and error-log endpoints as methods that take a Retrofit Callback. The first getInstance
 * call stores the Context, then init reads the base URL from resources and the saved access token.
 * It also configures a RestAdapter builder with a Gson converter and a header interceptor, and
 * creates the three service proxies. All of this state is static, so every caller shares one
 * token, endpoint and set of services, and no wrapper may be used before getInstance has run. Each
 * request wrapper starts its own thread to hand the request to Retrofit.
 */
package com.bririlin.dietplan.network;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.bririlin.dietplan.R;
import com.bririlin.dietplan.persistence.Persistence;
import com.bririlin.dietplan.persistence.Weight;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import java.util.List;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public class NetApp {

    private static NetApp instance = null;
    /**
     * Kept from the first getInstance call; contexts passed later are ignored.
     */
    private static Context mContext;
    /**
     * Dates are written and parsed with a date-only pattern, so any time of day on a sent Date is
     * lost.
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
    /**
     * Empty until init loads it from the app_base_url string resource.
     */
    public static String API_BASE_URL = "";
    /**
     * Read by the interceptor at every request, so a token set through setAccessToken is sent on
     * all later calls without rebuilding the services.
     */
    public static String accessToken;
    /**
     * Set in init; createService needs init to have run, since it builds from this.
     */
    private static RestAdapter.Builder builder;

    private static User userService;
    private static Auth authService;
    private static Error errorService;

    private NetApp(Context context)
    {
        mContext = context;
    }

    public void setAccessToken(String _t)
    {
        accessToken = _t;
    }

    private static RequestInterceptor requestInterceptor = new RequestInterceptor() {
        @Override
        public void intercept(RequestInterceptor.RequestFacade request)
        {
            request.addHeader("Accesstoken", accessToken);
        }
    };

    /**
     * Builds a fresh RestAdapter from the shared builder and returns a proxy that turns calls on
     * the annotated interface into HTTP requests.
     */
    public static <S> S createService(Class<S> serviceClass) {

        RestAdapter adapter = builder.build();
        return adapter.create(serviceClass);
    }

    private static void init()
    {
        // Must be read before the builder is made, since setEndpoint takes the value at that
        // point.
        API_BASE_URL = mContext.getResources().getString(R.string.app_base_url);
        accessToken = Persistence.getInstance(mContext).getAccessToken();

        /* use the REST client as a service */
        builder = new RestAdapter.Builder()
            .setLogLevel(RestAdapter.LogLevel.NONE)
            .setConverter(new GsonConverter(gson))
            .setEndpoint(API_BASE_URL)
                .setRequestInterceptor(requestInterceptor)
                .setClient(new OkClient(new OkHttpClient()));

        // Made once here and reused by every wrapper method.
        authService = createService(Auth.class);
        userService = createService(User.class);
        errorService = createService(Error.class);
    }

    /**
     * Fills in the app version, or unknown if the package lookup throws, then posts the report.
     */
    public void logError(final AppError error)
    {
        try {
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            error.setVersion(pInfo.versionName);
        }
        catch (Exception e)
        {
            error.setVersion("unknown");
        }

        /* wrap retrofit blocking call in a background thread */
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    errorService.logError(error);
                }
                catch (Exception e)
                {
                    //no need to process errors from error requests
                }
            }
        }).start();
    }

    public void signOut(final String id, final Callback<AccessInfo> callback)
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                authService.signOut(id, callback);
            }
        }).start();
    }

    /**
     * Like the other wrappers, this only starts a thread that hands the request to Retrofit; the
     * result arrives through the callback.
     */
    public void getWeight(final String id, final Callback<List<Weight> > callback)
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                userService.getWeight(id, callback);
            }
        }).start();
    }

    public void setWeight(final String id, final Weight param, final Callback<Weight> callback)
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                userService.setWeight(id, param, callback);
            }
        }).start();
    }

    public void getProgress(final String id, final Callback<List<Progress> > callback)
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                userService.getProgress(id, callback);
            }
        }).start();
    }

    public void setProgress(final String id, final Progress param, final Callback<Progress> callback)
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                userService.setProgress(id, param, callback);
            }
        }).start();
    }

    public void getProgram(final String id, final Callback<Program> callback)
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                userService.getProgram(id, callback);
            }
        }).start();
    }

    public void setProgram(final String id, final Program program, final Callback<Program> callback)
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                userService.setProgram(id, program, callback);
            }
        }).start();
    }

    public void loginEmail(final String email, final String pass, final Callback<AccessInfo> callback)
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                authService.loginEmail(new Login(email, pass), callback);
            }
        }).start();
    }

    public void signupFb( final String name, final String id, final String gender, final String email, final String locale, final String picture, final Callback<AccessInfo> callback)
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The User constructor takes its arguments in a different order from this method:
                // name, id, email, gender, locale, picture.
                authService.signupUserFb(new com.bririlin.dietplan.network.User(name,id,email,gender,locale,picture),callback);
            }
        }).start();
    }

    public void signupEmail( final String name, final String email, final String password, final String locale, final Callback<AccessInfo> callback)
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The password sits between email and locale in the User constructor.
                authService.signupUserEmail(new com.bririlin.dietplan.network.User(name,email,password,locale),callback);
            }
        }).start();
    }

    /**
     * The data class is written with its full package name because, inside NetApp, the plain name
     * User means the nested service interface.
     */
    public void getUser( final String id, final Callback<com.bririlin.dietplan.network.User> callback)
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                userService.getUser(id,callback);
            }
        }).start();
    }

    public void updateUser( final String id, final com.bririlin.dietplan.network.User user, final Callback<com.bririlin.dietplan.network.User> callback)
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                userService.updateUser(id,user,callback);
            }
        }).start();
    }

    public static NetApp getInstance(Context context)
    {
        if(instance == null)
        {
            instance = new NetApp(context);
            init();
        }
        return instance;
    }

    /* describe REST interface for the service */
    public interface User {
        /**
         * Profile, weight, progress and program each use GET to read and POST to write under the
         * same per-user path, with {id} taken from the id argument.
         */
        @POST("/app/api/user/{id}/profile")
        void updateUser(@Path("id") String id, @Body com.bririlin.dietplan.network.User user, Callback<com.bririlin.dietplan.network.User> responce);

        @GET("/app/api/user/{id}/profile")
        void getUser(@Path("id") String id, Callback<com.bririlin.dietplan.network.User> responce);

        @GET("/app/api/user/{id}/weight")
        void getWeight(@Path("id") String id, Callback<List<Weight>> responce);

        @POST("/app/api/user/{id}/weight")
        void setWeight(@Path("id") String id, @Body Weight param, Callback<Weight> responce);

        @GET("/app/api/user/{id}/progress")
        void getProgress(@Path("id") String id, Callback<List<Progress>> responce);

        @POST("/app/api/user/{id}/progress")
        void setProgress(@Path("id") String id, @Body Progress param, Callback<Progress> responce);

        @GET("/app/api/user/{id}/program")
        void getProgram(@Path("id") String id, Callback<Program> responce);

        @POST("/app/api/user/{id}/program")
        void setProgram(@Path("id") String id, @Body Program program, Callback<Program> responce);
    }

    /**
     * Sign-out sends DELETE with the id; signup and login post a body, and all of them reply with
     * an AccessInfo.
     */
    public interface Auth {
        @DELETE("/app/api/signout/{id}")
        void signOut(@Path("id") String id, Callback<AccessInfo> responce);

        @POST("/app/api/auth/fb")
        void signupUserFb(@Body com.bririlin.dietplan.network.User user, Callback<AccessInfo> responce);

        @POST("/app/api/auth/em")
        void signupUserEmail(@Body com.bririlin.dietplan.network.User user, Callback<AccessInfo> responce);

        @POST("/app/api/auth/tw")
        void signupUserTwitter(@Body com.bririlin.dietplan.network.User user, Callback<AccessInfo> responce);

        @POST("/app/api/auth/login")
        void loginEmail(@Body Login login, Callback<AccessInfo> responce);
    }

    public interface Error {
        /**
         * Posted under /apperror rather than /app/api, and its reply is returned directly, not
         * through a Callback.
         */
        @POST("/apperror/api/log")
        AppError logError(@Body AppError error);
    }
}
