/*
 * Receives the new count as text, for example "12", after a comment is posted.
 */
package a.s.a.a.c0;

/**
 * Told by the comments screen when the video's comment count changes.
 */
public interface CommentCountListener {
    void updateCommentCount(String count);
}
