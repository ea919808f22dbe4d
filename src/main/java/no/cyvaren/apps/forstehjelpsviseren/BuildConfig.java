package no.cyvaren.apps.forstehjelpsviseren;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
