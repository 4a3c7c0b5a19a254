// Scores an item; higher is better, 0 unusable (Media3 MediaCodecUtil.ScoreProvider).
package unnamed;

public interface Scorer {
    int score(Object item);
}
