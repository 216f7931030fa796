package app.upload;

import android.content.Context;

import org.brirevan.personalcenter.start.AppStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.upload.listener.DownloadListener;
import app.upload.listener.UploadListener;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FileUploaderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private String upload(File file, String key) throws Exception {
        CompletableFuture<String> result = new CompletableFuture<>();
        FileUploader.upload(context, 2, key, file, new UploadListener() {
            @Override
            public void onProgress(String key, double percent) {
            }

            @Override
            public void onSuccess(String responses) {
                result.complete(responses);
            }

            @Override
            public void onFail(String key, int errorCode, String error) {
                result.complete("fail " + errorCode);
            }
        });
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void uploadNeedsAFreshTokenThenTheFileDownloadsByItsToken() throws Exception {
        AppStart.standIns();
        File file = new File(context.getCacheDir(), "head.jpg");
        byte[] bytes = "head image".getBytes();
        Files.write(file.toPath(), bytes);

        assertEquals("fail 401", upload(file, "babyicon_1"));

        CompletableFuture<String> token = new CompletableFuture<>();
        TokenRefresher.refreshToken(context, 2, new TokenRefresher.UploadTokenCallback() {
            @Override
            public void onSuccess(String body) {
                token.complete(body);
            }

            @Override
            public void onFail(String msg) {
                token.complete(null);
            }
        });
        assertEquals(token.get(10, TimeUnit.SECONDS), UploadTokenStore.getUploadToken(context, 2));
        assertEquals("{\"key\":\"babyicon_1\"}", upload(file, "babyicon_1"));

        CompletableFuture<List<String>> urls = new CompletableFuture<>();
        TokenRefresher.requestToken(context, 0, Collections.singletonList("babyicon_1"), 100, 100, 100, "jpg",
                new TokenRefresher.TokenCallback() {
                    @Override
                    public void onSuccess(List<String> tokenValues) {
                        urls.complete(tokenValues);
                    }

                    @Override
                    public void onFail(String errorMessage) {
                        urls.complete(null);
                    }
                });
        CompletableFuture<byte[]> got = new CompletableFuture<>();
        File dir = new File(context.getCacheDir(), "down");
        FileUploader.download(context, urls.get(10, TimeUnit.SECONDS).get(0), dir.getPath(), "my_icon.jpg",
                new DownloadListener() {
                    @Override
                    public void onProgress(long cur, long all) {
                    }

                    @Override
                    public void onError(int error, String errorMsg) {
                        got.complete(null);
                    }

                    @Override
                    public void onSuccess(byte[] b) {
                        got.complete(b);
                    }
                });
        assertArrayEquals(bytes, got.get(10, TimeUnit.SECONDS));
        assertArrayEquals(bytes, Files.readAllBytes(new File(dir, "my_icon.jpg").toPath()));
    }
}
