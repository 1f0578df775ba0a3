// Stand-in for the file downloader's error.
package a.j;

public class a_2 {
}
