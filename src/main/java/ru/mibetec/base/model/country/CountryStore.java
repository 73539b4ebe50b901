package ru.mibetec.base.model.country;

import io.reactivex.Observable;

/**
 * Keeps current, selected and default values apart for both country and language, each with its
 * own setter.
 */
public interface CountryStore {
   Observable observe();

   Country getCountry();

   void setSelectedCountry(Country country);

   Country getDefaultCountry();

   Language getLanguage();

   Language getDefaultLanguage();

   Country getSelectedCountry();

   Language getSelectedLanguage();

   void setCountry(Country country);

   void setSelectedLanguage(Language language);
}
