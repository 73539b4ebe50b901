/*
 * Declares a lookup that maps a query string to a single emission of Suggestion results.
 */
package ru.mibetec.model.suggestions;

import io.reactivex.Single;

import java.util.List;

import suggestion.Suggestion;

public interface SuggestionsProvider {
    Single<List<Suggestion>> getSuggestions(String str);
}
