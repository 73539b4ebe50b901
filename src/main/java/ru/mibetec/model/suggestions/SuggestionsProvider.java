package ru.mibetec.model.suggestions;

import io.reactivex.Single;

public interface SuggestionsProvider {
    /**
     * Raw Single, so the result type is not checked at compile time.
     */
    Single getSuggestions(String str);
}
