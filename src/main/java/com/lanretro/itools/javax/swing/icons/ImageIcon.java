package com.lanretro.itools.javax.swing.icons;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;

import javax.swing.Icon;

/**
 * An Icon implementation backed by an image that is loaded from an Image,
 * an InputStream or a URL.
 *
 */
public class ImageIcon implements Icon, Serializable {

    //-------------------------------------------------------------------------
    // State
    //-------------------------------------------------------------------------

    protected transient Image image;
    /**
     * image and loadStatus are transient, so after deserialization image is null and paintIcon
     * draws nothing. width, height, location and observer are kept.
     */
    protected transient int loadStatus;
    protected ImageObserver imageObserver;
    protected URL imageLocation;
    /**
     * MediaTracker needs a component. This anonymous one is shared by every instance and never
     * shown.
     */
    protected static final Component component =  new Component() {};
    protected static final MediaTracker tracker = new MediaTracker(component);
    /**
     * -1 means the size is not known. It stays -1 until loadImage runs and can remain -1 if
     * loading does not finish in time.
     */
    protected int width = -1;
    protected int height = -1;
    

    //-------------------------------------------------------------------------
    // Constructor
    //-------------------------------------------------------------------------

    /**
     * An ImageIcon with no state
     */
    public ImageIcon() {
	}

    /**
     * Constructs an ImageIcon from an image.
     * @param image This image to use as the icon.
     */
    public ImageIcon(Image image) {
        this.image = image;
        loadImage(image);
	}

    /**
     * Constructor
     * @param inputStream the local image as an initialization value
     */
    public ImageIcon(InputStream inputStream) throws IOException {
        // Reads the whole stream into memory in 1024-byte chunks before decoding. The stream is
        // closed here, so the caller must not reuse it.
        byte [] buffer = new byte[1024];
        int readIn;
        ByteArrayOutputStream imageOut = new ByteArrayOutputStream();

        try {
            while ((readIn = inputStream.read(buffer)) > 0) {
                imageOut.write(buffer, 0, readIn);
            }
        }
        finally {
            inputStream.close();
        }
        imageOut.flush();
        image = Toolkit.getDefaultToolkit().createImage(imageOut.toByteArray());
        loadImage(image);
        imageOut.close();
    }

    /**
     * Constructor
     * @param url the icon image url
     */
    public ImageIcon(URL url) {
        imageLocation = url;
        image = Toolkit.getDefaultToolkit().getImage(url);
        loadImage(image);
	}

    //-------------------------------------------------------------------------
    // Icon interface implementation methods
    //-------------------------------------------------------------------------

    /**
     * The height of the image in pixels.
     */
    public int getIconHeight() {
        return height;
    }

    /**
     * The width of the image in pixels.
     */
    public int getIconWidth() {
        return width;
    }

    /**
     * Returns this ImageIcons image
     * @return the Image.
     */
    public Image getImage() {
        return image;
    }

    /**
     * The MediaTracker status of the image.
     */
    public int getImageLoadStatus() {
        return loadStatus;
    }

    /**
     * The URL used to load the image into the icon
     */
    public URL getImageLocation() {
        return imageLocation;
    }

    /**
     * Returns the image observer for the image.
     */
    public ImageObserver getImageObserver() {
        return imageObserver;
    }

    /**
     * Loads the given image and updates its state
     * @param newImage the image to change to
     */
    protected void loadImage(Image newImage) {
        // Every instance uses tracker ID 0, so the lock allows one load at a time. Without it,
        // statusID(0) would mix in the status of other images.
        synchronized (tracker) {
            tracker.addImage(newImage, 0);
            try {
                // Waits at most 5000 ms. On timeout the status may still show LOADING and the
                // sizes may be -1.
                tracker.waitForID(0, 5000);
            }
            catch (InterruptedException e) {
                // An interrupt prints a message and keeps the thread's interrupt flag set, and the
                // code goes on to record whatever status the tracker has.
                System.out.println("INTERRUPTED while loading Image"); //$NON-NLS-1$
                Thread.currentThread().interrupt();
            }
            loadStatus = tracker.statusID(0, false);
            // Removed after reading the status so the next load on ID 0 sees only its own image.
            tracker.removeImage(newImage, 0);
            // Sizes are read with imageObserver, which is null unless setImageObserver was called
            // before loading. getWidth returns -1 for an image whose size is not yet known.
            width = newImage.getWidth(imageObserver);
            height = newImage.getHeight(imageObserver);
        }
    }

	/**
     * Draws the image, using the image observer if one is set and the
     * given component otherwise
     * @param component in which we are drawing
     * @param graphics the graphics object in which we're drawing
     * @param x some x position on that object
     * @param y some y position on that object
	 */
    public synchronized void paintIcon(Component component, Graphics graphics, int x, int y) {
        // Null only for the no-argument constructor or after deserialization, and then nothing is
        // drawn.
        if (image != null) {
            if (imageObserver == null) {
                // Without a set observer, the target component receives the image update
                // notifications.
                graphics.drawImage(image, x, y, component);
            }
            else {
                graphics.drawImage(image, x, y, imageObserver);
            }
        }
    }

    //-------------------------------------------------------------------------
    // Read-write property setters
    //-------------------------------------------------------------------------

    /**
     * The URL used to load the image into the icon
     * @param url a url to load the data from
     */
    public void setImageLocation(URL url) {
        imageLocation = url;
        // Replaces the image and its sizes with a fresh blocking load, the same as the URL
        // constructor.
        image = Toolkit.getDefaultToolkit().getImage(url);
        loadImage(image);
    }

    /**
     * Set the image's observer
     * @param observer the new image observer
     */
    public void setImageObserver(ImageObserver observer) {
        this.imageObserver = observer;
    }
}
