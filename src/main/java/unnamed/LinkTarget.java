package unnamed;

import org.jetbrains.annotations.Nullable;

/**
 * Link text "Name#member" split into the container name and the member name.
 */
public final class LinkTarget {
    private static final char MEMBER_SEPARATOR = '#';

    private final String name;
    private final @Nullable String memberName;

    public LinkTarget(String linkText) {
        // indexOf finds the first '#', so "A#b#c" has name "A" and member "b#c".
        int separatorIndex = linkText.indexOf(MEMBER_SEPARATOR);
        // Without a separator the whole text is the name and there is no member.
        name = separatorIndex < 0 ? linkText : linkText.substring(0, separatorIndex);
        // A trailing '#' gives an empty member name, not null.
        memberName = separatorIndex < 0 ? null : linkText.substring(separatorIndex + 1);
    }

    public String getName() {
        return name;
    }

    public @Nullable String getMemberName() {
        return memberName;
    }
}
