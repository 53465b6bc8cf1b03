/*
 * An exception holding one `ErrorCode`; its message is built from the code's enum name and it has
 * no cause. `ErrorCode.fromCode` turns a numeric code into an enum constant. It finds the first
 * constant with that number, returns `OTHER_ERROR` for numbers with no constant, and rejects 0.
 */
package jp.welvimex.android.mars.core;

import androidx.annotation.NonNull;

/**
 * ビューア内で発生したエラーを包含する.
 *
 */
public class ViewerError extends Exception {
    public enum ErrorCode {
        /**
         * out of memory.
         */
        OUT_OF_MEMORY(1),
        /**
         * ビューアの内部エラー.
         */
        INTERNAL_ERROR(999),
        /**
         * コンテンツパスの open() 失敗.
         */
        OPEN_FAILED(1000),
        /**
         * フレームが異常終了した.
         */
        FRAME_TERMINATED(2100),
        /**
         * EPUB が解釈不能.
         */
        EPUB_BROKEN_FILE(3000),
        /**
         * EPUB のコンテナーが異常.
         */
        EPUB_BROKEN_CONTAINER(3001),
        /**
         * EPUB の OPF が異常.
         */
        EPUB_BROKEN_OPF(3002),
        /**
         * EPUB の NAV が異常.
         */
        EPUB_BROKEN_NAV(3003),
        /**
         * IOException が発生した.
         */
        JNI_IO_EXCEPTION(5000),
        /**
         * 移動先の Spine に指定された CFI が無効だった.
         */
        INVALID_CFI(9000),
        /**
         * 生成済みの有効な Spine が存在しない.
         */
        NO_PAGE_EXISTS(9001),
        /**
         * Guardianファイルが解釈不能.
         */
        GUARDIAN_BROKEN_FILE(9250),
        /**
         * ライセンスが無い.
         */
        GUARDIAN_LICENSE_NOT_PROVIDED(9251),
        /**
         * Guardian鍵が不正.
         */
        GUARDIAN_INVALID_KEY(9252),
        /**
         * ファイル形式が不明.
         */
        UNKNOWN_FILE_FORMAT(9999),
        /**
         * それ以外のエラー.
         */
        OTHER_ERROR(-1);

        /**
         * The numeric value that `fromCode` matches on.
         */
        public final int code;

        ErrorCode(int code) {
            this.code = code;
        }

        @NonNull
        public static ErrorCode fromCode(int code) {
            // Zero is rejected outright instead of falling back to `OTHER_ERROR` as other unknown
            // numbers do.
            if (code == 0) {
                throw new IllegalArgumentException();
            }

            // Linear scan in declaration order: `fromCode(9001)` returns `NO_PAGE_EXISTS`,
            // `fromCode(-1)` matches `OTHER_ERROR` directly, and `fromCode(42)` reaches the
            // fallback below.
            for (ErrorCode type : ErrorCode.values()) {
                if (type.code == code) {
                    return type;
                }
            }

            return ErrorCode.OTHER_ERROR;
        }
    }

    public final ErrorCode errorCode;

    /**
     * エラーコードに対応する例外を生成する.
     */
    public ViewerError(@NonNull ErrorCode errorCode) {
        // The message reads, for example, "errorCodeType = INVALID_CFI". A null `errorCode` throws
        // a `NullPointerException` at `name()`.
        super("errorCodeType = " + errorCode.name(), null);
        this.errorCode = errorCode;
    }
}
