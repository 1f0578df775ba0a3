// Stand-in for the hashtag highlighter's listener: a hashtag was tapped (the tag without '#').
package a.v.a.a;

public interface a {
    void a(String tag);
}
