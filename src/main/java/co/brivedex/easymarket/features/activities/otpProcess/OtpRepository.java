package co.brivedex.easymarket.features.activities.otpProcess;

import android.util.Log;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.data.login.VerifyOtpResponse;
import co.brivedex.easymarket.data.otp.SendOtpResponse;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

/**
 * A single instance per process that passes the one-time code requests to the API. The verify
 * requests first ask Firebase for the push token on the subscribing (I/O) thread; where Firebase
 * can't give one (not configured, no Play services, or a test run) the push_id is left out.
 */
public class OtpRepository implements OtpDataSource {

    /**
     * The device kind sent with a sign-in, next to the push token.
     */
    private static final String DEVICE = "android";

    private static OtpRepository instance;
    private static ApiInterface apiService;

    private OtpRepository() {
    }

    /**
     * Only the first call's apiService is kept and later arguments are ignored.
     */
    public static OtpRepository getInstance(ApiInterface apiService) {
        if (instance == null) {
            OtpRepository.apiService = apiService;
            instance = new OtpRepository();
        }
        return instance;
    }

    @Override
    public Observable<SendOtpResponse> sendOtp(String mobile) {
        return apiService.sendOtp(mobile);
    }

    @Override
    public Observable<VerifyOtpResponse> verifyOtpCode(String mobile, String code) {
        return Observable.fromCallable(OtpRepository::pushToken)
                .flatMap(token -> apiService.verifyOtpCode(mobile, code, token.isEmpty() ? null : token, DEVICE));
    }

    @Override
    public Observable<VerifyOtpResponse> verifyOtpCodeRegister(String mobile, String code, int regionId, int cityId,
                                                               String reagentCode, String lastName, List<String> userGroups) {
        return Observable.fromCallable(OtpRepository::pushToken)
                .flatMap(token -> apiService.verifyOtpCodeRegister(mobile, code, regionId, cityId, reagentCode, lastName,
                        userGroups, token.isEmpty() ? null : token, DEVICE));
    }

    /**
     * The Firebase push token, or "" when Firebase can't give one. Blocks, so it must not run on
     * the main thread.
     */
    private static String pushToken() {
        try {
            String token = Tasks.await(FirebaseMessaging.getInstance().getToken(), 10, TimeUnit.SECONDS);
            return token != null ? token : "";
        } catch (Exception e) {
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            Log.d("pushToken", ": " + e);
            return "";
        }
    }
}
