package com.bribenor.Node;

/**
 * The framebuffers of the render pipeline. Part of the stand-in renderer: a framebuffer keeps its texture id,
 * size, frame time and reference count, and no GL object is made.
 */
public class Framebuffers {
    public static class Framebuffer {
        private final int texture;
        private final int width;
        private final int height;
        private final long timestamp;
        private int references;

        public Framebuffer(int texture, int width, int height, long timestamp) {
            this.texture = texture;
            this.width = width;
            this.height = height;
            this.timestamp = timestamp;
        }

        public int texture() {
            return texture;
        }

        public int width() {
            return width;
        }

        public int height() {
            return height;
        }

        public long timestamp() {
            return timestamp;
        }

        public synchronized void increaseRenferences() {
            references++;
        }

        public synchronized void decreaseRenferences() {
            if (references > 0) {
                references--;
            }
        }
    }
}
