/*
 * Polls a directory on a background thread and hands each plain file it finds to every registered
 * listener. When no listener throws, the file is moved into a second directory. Both directories
 * are resolved lazily and cached by the getters. When a listing fails, the cache for the checked
 * directory is cleared so that the next poll looks for it again. If a file of the same name
 * already exists in the target directory, getRealPathToMove picks a numbered name, or deletes the
 * oldest copy when all numbers are taken.
 */
package com.calmenia.general.utils.io;

import com.ibm.OS4690.File4690;
import com.calmenia.general.utils.NumberFormatter;

import com.ibm.OS4690.FileOutputStream4690;
import java.util.Enumeration;
import java.util.Vector;

public class NewFileMonitor {
    public static final long MINIMUN_PERIOD = 5000L;

    /**
     * Volatile, so a stop() call from another thread is seen by the polling loop on its next
     * check.
     */
    private volatile boolean active;
    private long period;
    private String strPathToCheck;
    private String strPathToMove;
    private File4690 pathToCheck;
    private File4690 pathToMove;
    private Vector listeners = new Vector();

    public NewFileMonitor(String pPath, String pPathToMove, long pPeriod) throws Exception {
        strPathToCheck = pPath;
        strPathToMove = pPathToMove;
        if (getPathToCheck() == null) {
            throw new Exception("Path to check does not exist");
        }
        if (getPathToMove() == null) {
            throw new Exception("Path to move does not exist");
        }
        // The poll interval is never shorter than MINIMUN_PERIOD; for example, a requested 1000 ms
        // becomes 5000 ms.
        period = Math.max(MINIMUN_PERIOD, pPeriod);
    }

    public void stop() {
        setActive(false);
    }

    /**
     * Rule: the pathToCheck must exist at the time of starting the thread. If
     * pathToCheck stops existing in a moment, the monitor does nothing,
     * although it returns to work if the directory exists again.
     */
    public void start() {
        setActive(true);
        // Each call to start launches its own polling thread.
        Thread startThread_ = new Thread(new Runnable() {
            public void run() {
                while (active) {
                    File4690 path_ = getPathToCheck();
                    if (path_ != null) {
                        try {
                            String[] dir_ = path_.list();
                            if (dir_ == null) {
                                // A null listing is treated as a vanished directory; clearing the
                                // cache makes getPathToCheck test for existence again on the next
                                // pass.
                                pathToCheck = null;
                            }
                            else if (dir_.length > 0) {
                                generateEvents(dir_);
                            }
                        }
                        catch (RuntimeException e) {
                            pathToCheck = null;
                        }
                    }
                    if (active) {
                        // checking if still active to not sleep more time than
                        // needed while exiting.
                        try {
                            // An interrupt only cuts the sleep short; the loop then re-checks
                            // active.
                            Thread.sleep(period);
                        }
                        catch (InterruptedException e) {
                        }
                    }
                }
            }
        });
        startThread_.start();
    }

    public void addNewFileListener(NewFileListener pListener) {
        listeners.addElement(pListener);
    }

    public void removeNewFileListener(NewFileListener pListener) {
        listeners.removeElement(pListener);
    }

    private void generateEvents(String[] pDir) {
        for (int i = 0; i < pDir.length; i++) {
            File4690 file_ = new File4690(pathToCheck, pDir[i]);
            // Subdirectories and other non-file entries are skipped.
            if (file_.isFile()) {
                notifyToListeners(file_);
            }
        }
    }

    private void notifyToListeners(File4690 pFile) {
        NewFileEvent e = new NewFileEvent(pFile);
        // Only the last listener failure is kept, but any failure is enough to leave the file in
        // place, so it is listed and reported again on the next poll.
        Exception exception_ = null;
        for (Enumeration enumeration = listeners.elements(); enumeration.hasMoreElements(); ) {
            NewFileListener listener_ = (NewFileListener)enumeration.nextElement();
            try {
                listener_.newFile(e);
            }
            catch (Exception e1) {
                exception_ = e1;
            }
        }
        // notifica a todos antes de mover el fichero para no perderlo en caso
        // de que alguno no funcione.

        if (exception_ == null) {
            String fileName_ = pFile.getName();
            String strParent_ = getPathToMove().getAbsolutePath();
            // No separator is added if the path already ends in one; for example, "C:/out" gives
            // "C:/out/a.txt", and "C:" gives "C:a.txt".
            String separator_ = strParent_.endsWith("/") || strParent_.endsWith(":") || strParent_.endsWith("\\")
                                ? ""
                                : "/";
            File4690 fullPathToMove_ = new File4690(strParent_ + separator_ + fileName_);
            // si existe y se trata consigo algún tipo de extensión se renombra
            // para que se pueda mover correctamente.
            File4690 realPathToMove_ = getRealPathToMove(fullPathToMove_);
            if (realPathToMove_ != null) {
                try {
                    // If the rename fails, the file stays in the checked directory and is picked
                    // up again on the next poll.
                    pFile.renameTo(realPathToMove_);
                }
                catch (RuntimeException e1) {
                }
            }
        }
    }

    /**
     * Returns pFile if nothing exists there. Otherwise it replaces the text after the last dot
     * with the counter formatted by the pattern "000" and tries values 1 to 999 until a free name
     * appears. For example, when "/out/a.txt" and "/out/a.001" both exist, it returns
     * "/out/a.002".
     */
    private static File4690 getRealPathToMove(File4690 pFile) {
        if (pFile.exists()) {
            String fileName_ = pFile.getAbsolutePath();
            int dotPos_ = fileName_.lastIndexOf(".");
            String fileWithoutExt_ = dotPos_ > -1 ? fileName_.substring(0, dotPos_) : fileName_;
            int maxCounter_ = 1000;
            File4690 realFile_ = null;
            File4690 oldestModified_ = pFile;
            for (int counter_ = 1; counter_ < maxCounter_ &&
                 (realFile_ =
                  new File4690(fileWithoutExt_ + "." + NumberFormatter.formatoNumero(counter_, "000"))).exists();
                 counter_++) {
                // The body runs only for candidates that exist, so the oldest is chosen among the
                // original and the numbered copies already present.
                if (realFile_.lastModified() < oldestModified_.lastModified()) {
                    oldestModified_ = realFile_;
                }

            }
            // The loop stops with an existing file only when all 999 numbers are taken; the least
            // recently modified file is then deleted and its name is reused.
            if (realFile_.exists()) {
                // there is no free extension. Destroying oldest.
                realFile_ = oldestModified_;
                try {
                    realFile_.delete();
                }
                catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            return realFile_;
        }
        else {
            return pFile;
        }
    }

    /**
     * Returns null while the directory is missing or is not a directory; once it is found, the
     * result is cached until the polling loop clears it.
     */
    public File4690 getPathToCheck() {
        if (pathToCheck == null) {
            File4690 path_ = new File4690(strPathToCheck);
            if (path_.exists() && path_.isDirectory()) {
                pathToCheck = path_;
            }
        }
        return pathToCheck;
    }

    public File4690 getPathToMove() {
        if (pathToMove == null) {
            File4690 path_ = new File4690(strPathToMove);
            if (path_.exists() && path_.isDirectory()) {
                pathToMove = path_;
            }
        }
        return pathToMove;

    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Manual check: resolves a free name for a fixed path and creates an empty file there.
     */
    public static void main(String[] args) {
        File4690 file_ = new File4690("c:/temp/clientes.txt");
        File4690 realFile_ = NewFileMonitor.getRealPathToMove(file_);
        System.out.println(realFile_);
        try {
            FileOutputStream4690 fos_ = new FileOutputStream4690(realFile_);
            fos_.close();
        }
        catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }
}
