package a.s.a.a.k;

// Whom the comment popup belongs to while the screen is resumed.
public interface CommentPopupListener {
}
