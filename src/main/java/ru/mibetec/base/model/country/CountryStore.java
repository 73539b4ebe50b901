/*
 * Declares storage for a selected and a default country and language, plus an observable stream of
 * Language values. The default getters and setters forward to the abstract members, so
 * implementations must supply only those.
 */
package ru.mibetec.base.model.country;

import io.reactivex.Observable;

public interface CountryStore {
   Observable<Language> observeCountry();

   Country getCurrentCountry();

   Language getCurrentLanguage();

   void setDefaultCountry(Country country);

   void setDefaultLanguage(Language language);

   /**
    * Returns observeCountry() unchanged, so its items are Language values even though the return
    * type is raw.
    */
   default Observable observe() {
      return observeCountry();
   }

   default Country getCountry() {
      return getCurrentCountry();
   }

   void setSelectedCountry(Country country);

   Country getDefaultCountry();

   default Language getLanguage() {
      return getCurrentLanguage();
   }

   Language getDefaultLanguage();

   Country getSelectedCountry();

   Language getSelectedLanguage();

   default void setCountry(Country country) {
      setSelectedCountry(country);
   }

   default void setSelectedLanguage(Language language) {
      setDefaultLanguage(language);
   }
}
