/*
 * Treats a Lua leaf as a token when its element type is a LuaTokenType. Parent matching is turned
 * off: hasMatchingParent answers false for every element, and non-leaf elements are never tokens.
 */
package unnamed;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;

import org.jetbrains.annotations.NotNull;

public final class LuaTokenMatcher extends TokenMatcherBase {

    private final Class<?> luaTokenTypeClass = TokenRangeUtil.loadClassOrVoid("com.tang.intellij.lua.psi.LuaTokenType");

    @Override
    protected final boolean isTokenElement(@NotNull PsiElement element) {
        if (element instanceof LeafPsiElement leaf) {
            var tokenType = leaf.getElementType();
            return luaTokenTypeClass.isAssignableFrom(tokenType.getClass());
        }
        return false;
    }

    @Override
    protected final boolean hasMatchingParent(@NotNull PsiElement element) {
        return false;
    }
}
