package com.talbeza.bookreader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Exception class for errors occurred while processing documents.
 */
public class ViewerError extends Exception {

    /**
     * Types of errors.
     */
    public enum ErrorType {
        /** Out of memory */
        OUT_OF_MEMORY(1),
        /** Internal error */
        INTERNAL_ERROR(999),

        /** Failure to open the content */
        OPEN_FAILED(1000),

        /** Frame terminated */
        FRAME_TERMINATED(2100),

        /** Broken EPUB file */
        EPUB_BROKEN_FILE(3000),
        /** Broken container */
        EPUB_BROKEN_CONTAINER(3001),
        /** Broken OPF document */
        EPUB_BROKEN_OPF(3002),
        /** Broken navigation document */
        EPUB_BROKEN_NAVIGATION_DOCUMENT(3003),

        /** Input/output error in JNI module */
        JNI_IO_EXCEPTION(5000),

        /** Invalid CFI */
        INVALID_CFI(9000),
        /** No such page exists */
        NO_PAGE_EXISTS(9001),
        /** Unknown file format */
        UNKNOWN_FILE_FORMAT(9999),

        /** Target file not found */
        FILE_NOT_FOUND(10000),

        /** Image decoding error */
        IMAGE_DECODING_FAILED(11000),
        /** I/O error while loading image */
        IO_ERROR_WHILE_LOADING_IMAGE(11001),

        /** Other error */
        OTHER_ERROR(-1);

        private ErrorType(int code) {
            this.code = code;
        }

        /**
         * Looks up the constant whose code equals the library error's code. Any code not listed
         * here yields OTHER_ERROR, so this never returns null. If two constants shared a code,
         * only the first could be returned.
         */
        @NonNull
        static ErrorType fromLibraryError(@NonNull jp.welvimex.android.mars.core.ViewerError e) {
            int errorCode = e.errorCode.code;
            for (ErrorType type : values()) {
                if (type.code == errorCode) {
                    return type;
                }
            }
            return OTHER_ERROR;
        }

        final int code;
    }

    @NonNull
    public final ErrorType errorType;

    /**
     * The message carries only the constant name, for example "ErrorType = OPEN_FAILED".
     */
    ViewerError(@NonNull ErrorType errorType, @Nullable Throwable cause) {
        super("ErrorType = " + errorType.name(), cause);
        this.errorType = errorType;
    }
}
