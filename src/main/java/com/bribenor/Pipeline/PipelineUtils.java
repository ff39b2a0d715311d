package com.bribenor.Pipeline;

public class PipelineUtils {
    /**
     * The detectors an effect of the pipeline may use.
     */
    public interface DetectorsInterface {
    }
}
