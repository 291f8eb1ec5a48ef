/*
 * Declares two asynchronous lookups returning Tasks: an installation id string and an auth token,
 * with forceRefresh passed to the implementation.
 */
package app.firebase.install;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;

public interface FirebaseInstallationsApi
{
    @NonNull
    Task<String> getId();
    @NonNull
    Task<InstallationTokenResult> getAuthToken(boolean forceRefresh);
}
