// Stand-in for the IntelliJ Platform: a plain lexer and parser per file extension. Comments become
// PsiComment leaves, Python docstrings PyPlainStringElement leaves, XML tokens XmlTokenImpl, Java
// tokens PsiJavaToken; classes, modules, methods and functions become declaration nodes of their
// language (by braces, or by indentation for Python and Ruby); ".txt" and unknown extensions hold
// one PsiPlainText; ".cpp" is Rider's CppFile, whose tree holds only tokens.
package com.intellij.idea;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.ex.util.LexerEditorHighlighter;
import com.intellij.openapi.editor.ex.util.SegmentArrayWithData;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiJavaToken;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiPlainText;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.impl.source.tree.CompositePsiElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.impl.source.xml.XmlTokenImpl;
import com.intellij.psi.tree.IElementType;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.python.psi.PyClass;
import com.jetbrains.python.psi.PyFunction;
import com.jetbrains.python.psi.PyPlainStringElement;
import com.jetbrains.python.psi.types.TypeEvalContext;
import com.jetbrains.rider.cpp.fileType.lexer.CppElementType;
import com.jetbrains.rider.cpp.fileType.psi.CppFile;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.RElementWithFQN;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;

public final class Parser {
    public static final String PLAIN_TEXT_LANGUAGE = "TEXT";
    private static final Map<String, String> LANGUAGES = Map.of("java", "JAVA", "js", "JavaScript", "php", "PHP",
            "py", "Python", "rb", "ruby", "xml", "XML", "cpp", "C++");

    private static final IElementType WHITE_SPACE = new IElementType("WHITE_SPACE");
    private static final IElementType COMMENT = new IElementType("COMMENT");
    private static final IElementType WORD = new IElementType("IDENTIFIER");
    private static final IElementType STRING = new IElementType("STRING_LITERAL");
    private static final IElementType SYMBOL = new IElementType("SYMBOL");
    private static final IElementType DOCSTRING = new IElementType("Py:DOCSTRING");
    private static final IElementType TRIPLE_QUOTED_STRING = new IElementType("Py:TRIPLE_QUOTED_STRING");
    private static final IElementType XML_TAG_NAME = new IElementType("XML_TAG_NAME");
    private static final IElementType XML_NAME = new IElementType("XML_NAME");
    private static final IElementType XML_DATA_CHARACTERS = new IElementType("XML_DATA_CHARACTERS");
    private static final IElementType PLAIN_TEXT = new IElementType("PLAIN_TEXT");
    private static final Map<IElementType, IElementType> CPP_TYPES = Map.of(WHITE_SPACE, new CppElementType("WHITE_SPACE"),
            COMMENT, new CppElementType("COMMENT"), WORD, new CppElementType("IDENTIFIER"),
            STRING, new CppElementType("STRING_LITERAL"), SYMBOL, new CppElementType("OPERATOR"));
    private static final IElementType CPP_KEYWORD = new CppElementType("KEYWORD");
    private static final Set<String> CPP_KEYWORDS = Set.of("auto", "bool", "break", "case", "char", "class", "const",
            "continue", "default", "delete", "do", "double", "else", "enum", "false", "float", "for", "if", "int",
            "long", "namespace", "new", "nullptr", "private", "protected", "public", "return", "short", "static",
            "struct", "switch", "template", "this", "true", "typename", "using", "virtual", "void", "while");
    private static final Set<String> MODIFIERS = Set.of("public", "protected", "private", "static", "abstract", "final",
            "native", "synchronized", "default", "transient", "volatile", "strictfp");
    private static final Pattern JAVA_PACKAGE = Pattern.compile("^\\s*package\\s+([\\w.]+)\\s*;", Pattern.MULTILINE);

    private Parser() {
    }

    public static String languageOf(VirtualFile file) {
        var name = file.getName();
        var extension = name.substring(name.lastIndexOf('.') + 1);
        return LANGUAGES.getOrDefault(extension, PLAIN_TEXT_LANGUAGE);
    }

    /**
     * Parses a file; its document carries a lexer highlighter of the same language.
     */
    public static PsiFile createFile(Project project, VirtualFile virtualFile) {
        var language = languageOf(virtualFile);
        var document = new Document(virtualFile.loadText());
        document.addDocumentListener(new LexerEditorHighlighter(text -> segments(language, text), document));
        var file = language.equals("C++") ? new CppFile(project, virtualFile, language, document)
                : new PsiFileImpl(project, virtualFile, language, document);
        reparse(file);
        return file;
    }

    /**
     * Builds the file's tree again from its document; the elements of the old tree become invalid.
     */
    public static void reparse(PsiFile psiFile) {
        var file = (PsiFileImpl) psiFile;
        // Each commit rebuilds the whole tree, so no element survives it; the platform's reparse
        // keeps unchanged elements valid where it can.
        file.startReparse();
        var language = file.getLanguage();
        var text = file.getText();
        var leaves = new ArrayList<LeafPsiElement>();
        for (var token : lex(language, text)) {
            leaves.add(leaf(language, token, text.substring(token.start, token.end)));
        }
        switch (language) {
            case "JAVA", "JavaScript", "PHP" -> new BraceParser(language, leaves).parseFile(file);
            case "Python", "ruby" -> parseIndented(file, language, leaves, text);
            // XML, C++ and plain-text files stay a flat row of leaves under the file, whereas the
            // platform's XML tree nests attributes and content inside XmlTag nodes.
            default -> leaves.forEach(file::addChild);
        }
    }

    private static SegmentArrayWithData segments(String language, CharSequence text) {
        var segments = new SegmentArrayWithData();
        for (var token : lex(language, text)) {
            segments.add(token.start, token.end, token.type);
        }
        return segments;
    }

    private record Token(IElementType type, int start, int end) {
    }

    private static List<Token> lex(String language, CharSequence text) {
        var tokens = new ArrayList<Token>();
        if (language.equals(PLAIN_TEXT_LANGUAGE)) {
            if (!text.isEmpty()) {
                tokens.add(new Token(PLAIN_TEXT, 0, text.length()));
            }
            return tokens;
        }
        var source = text.toString();
        boolean slashComments = Set.of("JAVA", "JavaScript", "PHP", "C++").contains(language);
        boolean hashComments = Set.of("Python", "ruby", "PHP").contains(language);
        boolean xml = language.equals("XML");
        boolean inTag = false;
        boolean expectTagName = false;
        int length = source.length();
        int i = 0;
        while (i < length) {
            char c = source.charAt(i);
            IElementType type;
            int end;
            if (Character.isWhitespace(c)) {
                end = i;
                while (end < length && Character.isWhitespace(source.charAt(end))) {
                    end++;
                }
                type = WHITE_SPACE;
            } else if (slashComments && source.startsWith("//", i) || hashComments && c == '#') {
                end = endOf(source, source.indexOf('\n', i), 0);
                type = COMMENT;
            } else if (slashComments && source.startsWith("/*", i)) {
                end = endOf(source, source.indexOf("*/", i + 2), 2);
                type = COMMENT;
            } else if (xml && source.startsWith("<!--", i)) {
                end = endOf(source, source.indexOf("-->", i + 4), 3);
                type = COMMENT;
            } else if (language.equals("Python") && (source.startsWith("\"\"\"", i) || source.startsWith("'''", i))) {
                end = endOf(source, source.indexOf(source.substring(i, i + 3), i + 3), 3);
                // A triple-quoted string that starts its line is a statement of its own: a docstring.
                type = isFirstOnLine(source, i) ? DOCSTRING : TRIPLE_QUOTED_STRING;
            } else if ((c == '"' || c == '\'') && (!xml || inTag)) {
                end = i + 1;
                while (end < length && source.charAt(end) != c && source.charAt(end) != '\n') {
                    end += source.charAt(end) == '\\' ? 2 : 1;
                }
                end = Math.min(end + 1, length);
                type = STRING;
            } else if (Character.isJavaIdentifierStart(c)) {
                end = i + 1;
                while (end < length && (Character.isJavaIdentifierPart(source.charAt(end)) || xml && ":-.".indexOf(source.charAt(end)) >= 0)) {
                    end++;
                }
                type = !xml ? WORD : expectTagName ? XML_TAG_NAME : inTag ? XML_NAME : XML_DATA_CHARACTERS;
                expectTagName = false;
            } else {
                end = i + 1;
                type = SYMBOL;
                if (xml) {
                    // After "<" or "</" comes the tag name; ">" ends the tag.
                    inTag = c == '<' || c != '>' && inTag;
                    expectTagName = c == '<' || c == '/' && expectTagName;
                }
            }
            if (language.equals("C++")) {
                type = type == WORD && CPP_KEYWORDS.contains(source.substring(i, end)) ? CPP_KEYWORD : CPP_TYPES.get(type);
            }
            tokens.add(new Token(type, i, end));
            i = end;
        }
        return tokens;
    }

    /**
     * The end of a token whose closing marker was found at index (-1: it runs to the end).
     */
    private static int endOf(String source, int index, int markerLength) {
        return index < 0 ? source.length() : index + markerLength;
    }

    private static boolean isFirstOnLine(String source, int index) {
        int i = index - 1;
        while (i >= 0 && (source.charAt(i) == ' ' || source.charAt(i) == '\t')) {
            i--;
        }
        return i < 0 || source.charAt(i) == '\n';
    }

    private static LeafPsiElement leaf(String language, Token token, String text) {
        var type = token.type;
        if (type == COMMENT) {
            // An XML comment becomes one PsiComment leaf here, while the platform's XML tree has
            // an XmlComment node made of start, text and end tokens.
            return new Comment(type, token.start, text);
        } else if (type == DOCSTRING || type == TRIPLE_QUOTED_STRING) {
            // Only triple-quoted strings become PyPlainStringElement here; in the Python plug-in
            // ordinary quoted string literals are string elements as well.
            return new PyString(type, token.start, text);
        } else if (type == PLAIN_TEXT) {
            return new PlainText(type, token.start, text);
        } else if (language.equals("XML")) {
            return new XmlTokenImpl(type, token.start, text);
        } else if (language.equals("JAVA") && type != WHITE_SPACE) {
            // Every non-whitespace Java leaf, words included, is a bare PsiJavaToken here, whereas
            // the platform makes identifiers PsiIdentifier and keywords PsiKeyword.
            return new JavaToken(type, token.start, text);
        }
        return new LeafPsiElement(type, token.start, text);
    }

    private static boolean isWord(LeafPsiElement leaf, String text) {
        return leaf.getElementType() == WORD && (text == null || leaf.getText().equals(text));
    }

    private static boolean isTrivia(LeafPsiElement leaf) {
        return leaf.getElementType() == WHITE_SPACE || leaf.getElementType() == COMMENT;
    }

    private static int nextSignificant(List<LeafPsiElement> leaves, int from) {
        for (int i = from; i < leaves.size(); i++) {
            if (!isTrivia(leaves.get(i))) {
                return i;
            }
        }
        return -1;
    }

    private static CompositePsiElement declaration(String language, String keyword, String name) {
        return switch (language + " " + keyword) {
            // Only class and interface open a Java PsiClass here; in the platform, enums, records
            // and annotation types are PsiClass too.
            case "JAVA class", "JAVA interface" -> new JavaClass(name);
            case "JAVA method" -> new JavaMethod(name);
            case "JavaScript class" -> new JsClass(name);
            case "JavaScript method", "JavaScript function" -> new JsFunction(name);
            case "PHP class", "PHP interface" -> new PhpClassNode(name);
            case "PHP method", "PHP function" -> new PhpMethod(name);
            case "Python class" -> new PythonClass(name);
            case "Python def" -> new PythonFunction(name);
            case "ruby class" -> new RubyClass(name);
            case "ruby module" -> new RubyModule(name);
            case "ruby def" -> new RubyMethod(name);
            default -> new CompositePsiElement(null);
        };
    }

    /**
     * Statements end at ";" or at a block in braces; a statement naming "class X" declares a class,
     * "function x(" a function, and "x(" in a class body (without "=" before it) a method. Leading
     * modifiers go into a modifier list node, so they stand two levels below their declaration.
     */
    private static final class BraceParser {
        private final String language;
        private final List<LeafPsiElement> leaves;
        private int position;

        BraceParser(String language, List<LeafPsiElement> leaves) {
            this.language = language;
            this.leaves = leaves;
        }

        void parseFile(PsiFileImpl file) {
            while (position < leaves.size()) {
                parseStatements(file, false);
                if (position < leaves.size()) {
                    // A "}" without its "{".
                    file.addChild(leaves.get(position++));
                }
            }
        }

        private boolean isSymbol(String symbol) {
            var leaf = leaves.get(position);
            return leaf.getElementType() == SYMBOL && leaf.getText().equals(symbol);
        }

        private void parseStatements(CompositePsiElement parent, boolean inClass) {
            while (position < leaves.size() && !isSymbol("}")) {
                if (isTrivia(leaves.get(position))) {
                    parent.addChild(leaves.get(position++));
                } else {
                    parseStatement(parent, inClass);
                }
            }
        }

        private void parseStatement(CompositePsiElement parent, boolean inClass) {
            int start = position;
            while (position < leaves.size() && !isSymbol(";") && !isSymbol("{") && !isSymbol("}")) {
                position++;
            }
            var header = leaves.subList(start, position);
            var className = nameAfter(header, "class");
            var interfaceName = nameAfter(header, "interface");
            var functionName = nameAfter(header, "function");
            var methodName = inClass ? nameBeforeParenthesis(header) : null;
            CompositePsiElement node;
            if (className != null || interfaceName != null) {
                node = declaration(language, className != null ? "class" : "interface", className != null ? className : interfaceName);
            } else if (functionName != null) {
                node = declaration(language, "function", functionName);
            } else if (methodName != null) {
                node = declaration(language, "method", methodName);
            } else {
                node = new CompositePsiElement(null);
            }
            addHeader(node, header);
            if (position < leaves.size() && isSymbol(";")) {
                node.addChild(leaves.get(position++));
            } else if (position < leaves.size() && isSymbol("{")) {
                var block = new CompositePsiElement(null);
                block.addChild(leaves.get(position++));
                parseStatements(block, className != null || interfaceName != null);
                if (position < leaves.size()) {
                    block.addChild(leaves.get(position++));
                }
                node.addChild(block);
            }
            parent.addChild(node);
        }

        private static void addHeader(CompositePsiElement node, List<LeafPsiElement> header) {
            int modifiersEnd = 0;
            for (int i = 0; i < header.size(); i++) {
                var leaf = header.get(i);
                if (leaf.getElementType() == WORD && MODIFIERS.contains(leaf.getText())) {
                    modifiersEnd = i + 1;
                } else if (leaf.getElementType() != WHITE_SPACE) {
                    break;
                }
            }
            if (modifiersEnd > 0) {
                var modifierList = new CompositePsiElement(null);
                header.subList(0, modifiersEnd).forEach(modifierList::addChild);
                node.addChild(modifierList);
            }
            header.subList(modifiersEnd, header.size()).forEach(node::addChild);
        }

        private static String nameAfter(List<LeafPsiElement> header, String keyword) {
            for (int i = 0; i < header.size(); i++) {
                if (isWord(header.get(i), keyword)) {
                    var next = nextSignificant(header, i + 1);
                    return next >= 0 && isWord(header.get(next), null) ? header.get(next).getText() : null;
                }
            }
            return null;
        }

        private static String nameBeforeParenthesis(List<LeafPsiElement> header) {
            String lastWord = null;
            for (var leaf : header) {
                if (leaf.getElementType() == SYMBOL && leaf.getText().equals("(")) {
                    return lastWord;
                } else if (leaf.getElementType() == SYMBOL && leaf.getText().equals("=")) {
                    return null;
                } else if (!isTrivia(leaf)) {
                    lastWord = isWord(leaf, null) ? leaf.getText() : null;
                }
            }
            return null;
        }
    }

    /**
     * A line starting with an opener keyword ("class", "def", and Ruby's "module") declares a node
     * that holds the following lines indented deeper; Ruby's "end" at the opener's indent closes it.
     */
    private static void parseIndented(PsiFileImpl file, String language, List<LeafPsiElement> leaves, String text) {
        boolean ruby = language.equals("ruby");
        var openers = ruby ? Set.of("class", "module", "def") : Set.of("class", "def");
        var nodes = new ArrayDeque<CompositePsiElement>();
        var indents = new ArrayDeque<Integer>();
        nodes.push(file);
        indents.push(-1);
        for (int i = 0; i < leaves.size(); i++) {
            var leaf = leaves.get(i);
            int start = leaf.getTextRange().getStartOffset();
            if (isTrivia(leaf) || !isFirstOnLine(text, start)) {
                nodes.peek().addChild(leaf);
                continue;
            }
            int indent = start - text.lastIndexOf('\n', start - 1) - 1;
            while (indents.peek() > indent) {
                nodes.pop();
                indents.pop();
            }
            if (indents.peek() == indent) {
                if (ruby && isWord(leaf, "end")) {
                    nodes.peek().addChild(leaf);
                    nodes.pop();
                    indents.pop();
                    continue;
                }
                nodes.pop();
                indents.pop();
            }
            // A decorator line stands at the def's own indent, so it stays outside the function
            // node here, whereas the Python plug-in puts the decorator list inside PyFunction.
            if (leaf.getElementType() == WORD && openers.contains(leaf.getText())) {
                int next = nextSignificant(leaves, i + 1);
                var name = next >= 0 && isWord(leaves.get(next), null) ? leaves.get(next).getText() : null;
                var node = declaration(language, leaf.getText(), name);
                nodes.peek().addChild(node);
                nodes.push(node);
                indents.push(indent);
            }
            nodes.peek().addChild(leaf);
        }
    }

    private static final class Comment extends LeafPsiElement implements PsiComment {
        Comment(IElementType type, int startOffset, String text) {
            super(type, startOffset, text);
        }
    }

    private static final class PyString extends LeafPsiElement implements PyPlainStringElement {
        PyString(IElementType type, int startOffset, String text) {
            super(type, startOffset, text);
        }
    }

    private static final class PlainText extends LeafPsiElement implements PsiPlainText {
        PlainText(IElementType type, int startOffset, String text) {
            super(type, startOffset, text);
        }
    }

    private static final class JavaToken extends LeafPsiElement implements PsiJavaToken {
        JavaToken(IElementType type, int startOffset, String text) {
            super(type, startOffset, text);
        }
    }

    private static final class JavaClass extends CompositePsiElement implements PsiClass {
        JavaClass(String name) {
            super(name);
        }

        @Override
        public String getQualifiedName() {
            var matcher = JAVA_PACKAGE.matcher(getContainingFile().getText());
            // Only the package and the simple name are joined, so a nested class gets "pkg.Inner",
            // where the platform gives "pkg.Outer.Inner".
            return matcher.find() ? matcher.group(1) + "." + getName() : getName();
        }

        @Override
        public PsiMethod[] findMethodsByName(String name, boolean checkBases) {
            // The stand-in knows no supertypes, so only the class's own methods are found.
            return findMembers(PsiMethod.class, name).toArray(PsiMethod[]::new);
        }
    }

    private static final class JavaMethod extends CompositePsiElement implements PsiMethod {
        JavaMethod(String name) {
            super(name);
        }
    }

    private static final class JsClass extends CompositePsiElement implements JSClass {
        JsClass(String name) {
            super(name);
        }

        @Override
        public JSFunction findFunctionByName(String name) {
            return findMembers(JSFunction.class, name).stream().findFirst().orElse(null);
        }
    }

    private static final class JsFunction extends CompositePsiElement implements JSFunction {
        JsFunction(String name) {
            super(name);
        }
    }

    private static final class PhpClassNode extends CompositePsiElement implements PhpClass {
        PhpClassNode(String name) {
            super(name);
        }

        @Override
        public Method findMethodByName(String name) {
            // Only the class's own methods are searched; the PHP plug-in's findMethodByName also
            // looks in parent classes.
            return findMembers(Method.class, name).stream().findFirst().orElse(null);
        }
    }

    private static final class PhpMethod extends CompositePsiElement implements Method {
        PhpMethod(String name) {
            super(name);
        }
    }

    private static final class PythonClass extends CompositePsiElement implements PyClass {
        PythonClass(String name) {
            super(name);
        }

        @Override
        public List<PyFunction> multiFindMethodByName(String name, boolean inherited, TypeEvalContext context) {
            // The inherited flag and the context are ignored, so only the class's own methods are
            // found, even where the Python plug-in would also search ancestors.
            return findMembers(PyFunction.class, name);
        }
    }

    private static final class PythonFunction extends CompositePsiElement implements PyFunction {
        PythonFunction(String name) {
            super(name);
        }
    }

    private static final class RubyClass extends CompositePsiElement implements RClass {
        RubyClass(String name) {
            super(name);
        }

        @Override
        public RMethod findMethodByName(String name) {
            return findMembers(RMethod.class, name).stream().findFirst().orElse(null);
        }
    }

    private static final class RubyModule extends CompositePsiElement implements RElementWithFQN {
        RubyModule(String name) {
            super(name);
        }
    }

    private static final class RubyMethod extends CompositePsiElement implements RMethod {
        RubyMethod(String name) {
            super(name);
        }
    }
}
