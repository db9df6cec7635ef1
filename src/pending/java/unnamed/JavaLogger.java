/*
 * Logging adapter that maps an integer priority to a java.util.logging level and writes through
 * LoggerHolder to the target held in logger.
 */
package unnamed;

import java.text.MessageFormat;
import java.util.logging.Level;

public final class JavaLogger extends RestrictionHandler {
    public LogTarget logger;

    @Override
    public final void log(int priority, String message) {
        LogTarget logger = this.logger;
        Level level = LogLevels.toLevel(priority);
        if (LoggerHolder.logger.isLoggable(level)) {
            LoggerHolder.log(logger, level, message);
        }
    }

    @Override
    public final void logFormatted(int priority, String pattern, Object... args) {
        LogTarget logger = this.logger;
        Level level = LogLevels.toLevel(priority);
        // The level check runs first, so MessageFormat builds the message only when it would
        // actually be logged.
        if (LoggerHolder.logger.isLoggable(level)) {
            LoggerHolder.log(logger, level, MessageFormat.format(pattern, args));
        }
    }
}
