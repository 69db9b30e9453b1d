// Stand-in for androidx.camera.core.ImageAnalysis of CameraX (a device camera does not run here):
// hands the frames of the stand-in camera (FileCamera) to the analyzer, on the analyzer's
// executor. Only the keep-only-latest strategy exists: a frame is delivered only after the
// previous one was closed, and frames taken meanwhile are dropped.
package androidx.camera.core;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {

    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    volatile Executor executor;
    volatile Analyzer analyzer;

    private ImageAnalysis() {
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public void clearAnalyzer() {
        this.analyzer = null;
        this.executor = null;
    }

    public static final class Builder {
        public Builder setBackpressureStrategy(int strategy) {
            // CameraX also accepts STRATEGY_BLOCK_PRODUCER, but this stub rejects every other
            // strategy.
            if (strategy != STRATEGY_KEEP_ONLY_LATEST) throw new IllegalArgumentException("unsupported strategy " + strategy);
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
