/*
 * Keeps the user's highlight tokens and two feature flags as persisted IDE state. The shared
 * settings object comes from loadState, or from noStateLoaded when nothing was stored, and
 * initializeComponent repairs a state whose map is null. Every getter and lookup reads that
 * object, so one of these must run first or the field is still null. Lookups match whole strings
 * only; putTokens replaces the lists for the given types.
 */
package unnamed;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Multimap;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@State(
        name = "HighlightTokenConfiguration",
        storages = {@Storage(value = "highlightTokenConfiguration-v3.xml")}
)
public class HighlightTokenConfiguration implements PersistentStateComponent<HighlightSettings> {
    // Multimap get yields an empty collection for an absent key, so REGEXP and KEYWORD start out
    // with empty lists.
    private static final Multimap<TokenType, String> DEFAULT_TOKENS = new ImmutableMultimap.Builder<TokenType, String>()
            .putAll(TokenType.COMMENT, Arrays.asList("!", "?", "*"))
            .putAll(TokenType.REGION_COMMENT, Arrays.asList("End", "Region"))
            .putAll(TokenType.METHOD_KEYWORD, Arrays.asList("public", "abstract"))
            .build();

    private HighlightSettings settings;

    public final boolean isPlainTextFileHighlightEnabled() {
        return settings.plainTextFileHighlightEnabled;
    }

    public final boolean isRegExpHighlightEnabled() {
        return settings.regExpHighlightEnabled;
    }

    public final void setPlainTextFileHighlightEnabled(boolean value) {
        settings.plainTextFileHighlightEnabled = value;
    }

    public final void setRegExpHighlightEnabled(boolean value) {
        settings.regExpHighlightEnabled = value;
    }

    // Union in the order of types, with duplicates dropped; for [COMMENT, METHOD_KEYWORD] the
    // defaults give "!", "?", "*", "public", "abstract". A type with no entry in the map adds
    // nothing.
    public final Collection<String> getTokensForTypes(List<? extends TokenType> types) {
        ImmutableSet.Builder<String> builder = ImmutableSet.builder();
        for (TokenType type : types) {
            addTokensTo(type, builder);
        }
        return builder.build();
    }

    public final Collection<String> getTokensForType(TokenType type) {
        ImmutableSet.Builder<String> builder = ImmutableSet.builder();
        addTokensTo(type, builder);
        return builder.build();
    }

    // Only the map is read-only; the token collections inside it are the stored ones, and later
    // puts show through this view.
    public final @NotNull Map<TokenType, Collection<String>> getHighlightTokenMap() {
        return Collections.unmodifiableMap(settings.highlightTokenMap);
    }

    // Returns the first type found in map iteration order, so a token listed under several types
    // maps to whichever comes first.
    private @Nullable TokenType findTypeByToken(String token) {
        for (Map.Entry<TokenType, Collection<String>> entry : settings.highlightTokenMap.entrySet()) {
            for (String s : entry.getValue()) {
                if (s.equals(token)) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    // Unlike findTypeByToken, the order of types sets the priority, and types left out of the list
    // are never searched.
    public final @Nullable TokenType findTypeInList(List<? extends TokenType> types, String token) {
        for (TokenType type : types) {
            Collection<String> tokens = settings.highlightTokenMap.get(type);
            if (tokens != null) {
                for (String s : tokens) {
                    if (s.equals(token)) {
                        return type;
                    }
                }
            }
        }
        return null;
    }

    public final void putTokens(Map<TokenType, List<String>> tokens) {
        for (Map.Entry<TokenType, List<String>> entry : tokens.entrySet()) {

            // Sorts the caller's list in place, longest first; ["!", "End", "Region"] becomes
            // ["Region", "End", "!"]. The list must be mutable, and the same list object is
            // stored.
            entry.getValue().sort(Comparator.comparingInt(String::length).reversed());


            // Types absent from the argument keep their previous lists.
            settings.highlightTokenMap.put(entry.getKey(), entry.getValue());
        }
    }

    private void addTokensTo(TokenType type, ImmutableSet.Builder<String> builder) {
        Collection<String> tokens = settings.highlightTokenMap.get(type);
        if (tokens != null) {
            builder.addAll(tokens);
        }
    }

    private HighlightSettings getSettings() {
        return settings;
    }

    private void setSettings(@NotNull HighlightSettings settings) {
        this.settings = settings;
    }

    @Override
    public void noStateLoaded() {
        Map<TokenType, Collection<String>> tokens = new HashMap<>();
        for (TokenType tokenType : TokenType.getUserModificationTypes()) {
            Collection<String> defaults = DEFAULT_TOKENS.get(tokenType);
            // Mutable copies, so a later putTokens or edit never touches the immutable defaults.
            tokens.put(tokenType, defaults != null ? new ArrayList<>(defaults) : new ArrayList<>());
        }
        this.settings = new HighlightSettings();
        this.settings.highlightTokenMap = tokens;
        this.settings.plainTextFileHighlightEnabled = false;
        this.settings.regExpHighlightEnabled = false;
    }

    @Override
    public void initializeComponent() {
        // A loaded state without a token map is replaced entirely by the defaults, flags included.
        if (this.settings == null || this.settings.highlightTokenMap == null) {
            this.noStateLoaded();
        }
    }

    @Override
    public void loadState(@NotNull HighlightSettings state) {
        // Taken as is, with no merge with the defaults.
        this.settings = state;
    }

    @Override
    public @Nullable HighlightSettings getState() {
        // Returns the live object, so changes made through the setters are what gets saved.
        return this.settings;
    }
}
