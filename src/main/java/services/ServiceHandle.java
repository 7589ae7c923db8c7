package services;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class ServiceHandle extends GoogleApiClient {
}
