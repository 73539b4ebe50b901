package ru.mibetec.model.appconfig;

// Android resource identifiers of this module.
public abstract class AppConfigIds {

    public static int appConfigTitleRes = 2131820544;
    public static int appConfigMessageRes = 2131820545;
}
