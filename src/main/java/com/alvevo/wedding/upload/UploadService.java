/*
 * Every entry point ends in getStsToken, which sends one GetSTSTokenRequest for the type. It
 * answers Right with the bean, or Left with a failure built from the response. The overloads
 * without a callback send the answer into tokenResult instead.
 */
package com.alvevo.wedding.upload;

import androidx.lifecycle.MutableLiveData;

import com.bralefen.kotlin.Either;
import com.bralefen.kotlin.Failure;
import com.alvevo.lib_tencent_cos.STSTokenBean;
import com.alvevo.lib_tencent_cos.STSTokenManager;
import com.alvevo.wedding.constants.KotlinFunKtKt;
import com.zenredex.lib.net.HttpEngineFactory;
import com.zenredex.lib.net.IHttpEngine;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fetches the COS upload token of one STS type (avatar, feed, message, ...). The token is handed
 * to STSTokenManager before anyone hears of it, then answered to the caller's callback or on
 * tokenResult.
 */
public class UploadService {

    /**
     * getTokenResult and getStsTokenLiveData both return this one object.
     */
    private final MutableLiveData<Either<Failure.FailureCodeMsg, STSTokenBean>> tokenResult = new MutableLiveData<>();

    public MutableLiveData<Either<Failure.FailureCodeMsg, STSTokenBean>> getTokenResult() {
        return tokenResult;
    }

    public MutableLiveData<Either<Failure.FailureCodeMsg, STSTokenBean>> getStsTokenLiveData() {
        return tokenResult;
    }

    public void getStsToken(int type, Function1<? super Either<Failure.FailureCodeMsg, STSTokenBean>, Unit> onResult) {
        Map<String, String> params = new HashMap<>();
        // Sent as decimal text; for example, 3 gives type=3.
        params.put("type", String.valueOf(type));
        // A new engine is created for each call.
        IHttpEngine engine = HttpEngineFactory.create();
        engine.setRequest(new GetSTSTokenRequest(params));
        engine.setRequestListener((request, response) -> {
            Object data = response.getData();
            // Null, or data of any other type, counts as a failure.
            if (data instanceof STSTokenBean) {
                // Stored before onResult, so code in the callback that reads STSTokenManager sees
                // this token.
                STSTokenManager.updateToken((STSTokenBean) data);
                onResult.invoke((Either<Failure.FailureCodeMsg, STSTokenBean>) (Either) new Either.Right<>((STSTokenBean) data));
            } else {
                onResult.invoke((Either<Failure.FailureCodeMsg, STSTokenBean>) (Either) new Either.Left<>(KotlinFunKtKt.createFailure(response)));
            }
        });
        engine.get();
    }

    public void requestStsToken(int type, Function1<? super Either<Failure.FailureCodeMsg, STSTokenBean>, Unit> onResult) {
        getStsToken(type, onResult);
    }

    public void fetchToken(int type) {
        getStsToken(type, result -> {
            // setValue throws off the main thread, so this relies on the engine calling the
            // listener on it.
            tokenResult.setValue(result);
            return Unit.INSTANCE;
        });
    }

    /**
     * fetchStsToken, requestStsToken(int) and uploadWithStsType only forward to fetchToken; none
     * of them uploads a file.
     */
    public void fetchStsToken(int type) {
        fetchToken(type);
    }

    public void requestStsToken(int type) {
        fetchToken(type);
    }

    public void uploadWithStsType(int type) {
        fetchToken(type);
    }
}
