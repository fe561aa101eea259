/*
 * Scores a ByteMatrix holding a QR symbol and tests whether a numbered mask pattern flips a
 * module. Each penalty method takes one pass over the matrix's raw byte rows and returns its own
 * score, so callers add them up to compare masks. Cells equal to 1 are treated as dark. The runs,
 * blocks and finder-pattern scores only compare cell values with each other or with 0 and 1. The
 * balance score counts only cells equal to 1.
 */
package app.qrcode2;

import com.google.zxing.qrcode.encoder.ByteMatrix;

/**
 * Mask scoring logic for a regular QR Code.
 */
final class QrMaskScorer {

  /**
   * Calculates the penalty for runs of five or more same-coloured modules,
   * summed over rows and columns. Lower is better.
   * @param matrix the matrix to calculate the penalty for.
   * @return the run penalty score of the matrix.
   */
  static int totalPenalty(ByteMatrix matrix) {
    return penaltyRuns(matrix, true) + penaltyRuns(matrix, false);
  }

  /**
   * Does one scan for rows or columns, chosen by horizontal; i picks the line and j walks along
   * it, and the matrix's height and width are swapped to fit.
   */
  private static int penaltyRuns(ByteMatrix matrix, boolean horizontal) {
    int penalty = 0;
    int iLimit = horizontal ? matrix.getHeight() : matrix.getWidth();
    int jLimit = horizontal ? matrix.getWidth() : matrix.getHeight();
    final byte[][] matrixBytes = matrix.getArray();
    for (int i = 0; i < iLimit; ++i) {
      // Starting at -1 makes the first cell always open a new run, provided the matrix never
      // stores -1.
      byte value = -1;
      int runNumber = 0;
      for (int j = 0; j < jLimit; ++j) {
        byte thisValue = horizontal ? matrixBytes[i][j] : matrixBytes[j][i];
        if (thisValue == value) {
          ++runNumber;
        } else {
          // A run is scored only when it ends: a length-7 run adds 3 + (7 - 5) = 5, and runs of
          // four or fewer add nothing.
          if (runNumber >= 5) {
            penalty += 3 + (runNumber - 5);
          }
          runNumber = 1;
          value = thisValue;
        }
      }
      // A run that reaches the end of the line never hits the else branch, so it is scored here;
      // without this check such runs would be lost.
      if (runNumber >= 5) {
        penalty += 3 + (runNumber - 5);
      }
    }
    return penalty;
  }

  /**
   * Returns whether the given mask pattern applies at "x" and "y".
   */
  static boolean maskApplies(int maskPattern, int x, int y) {
    int intermediate;
    int temp;
    switch (maskPattern) {
      case 0:
        intermediate = (y + x) & 0x1;
        break;
      case 1:
        intermediate = y & 0x1;
        break;
      case 2:
        intermediate = x % 3;
        break;
      case 3:
        intermediate = (y + x) % 3;
        break;
      case 4:
        intermediate = ((y / 2) + (x / 3)) & 0x1;
        break;
      case 5:
        temp = y * x;
        intermediate = (temp & 0x1) + (temp % 3);
        break;
      case 6:
        temp = y * x;
        intermediate = (((temp & 0x1) + (temp % 3)) & 0x1);
        break;
      case 7:
        temp = y * x;
        intermediate = (((temp % 3) + ((y + x) & 0x1)) & 0x1);
        break;
      default:
        throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
    }
    // Each case reduces its formula to an int, and the mask applies only where the result is zero.
    // For pattern 5 at x=2, y=3, temp=6 gives (6&1)+(6%3)=0, so the mask applies.
    return intermediate == 0;
  }

  /**
   * Counts 2x2 blocks of modules with the same colour; each block scores 3.
   */
  static int penaltyBlocks(ByteMatrix matrix) {
    byte[][] matrixBytes = matrix.getArray();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    int penalty = 0;

    // The loops stop one short in each direction so that x+1 and y+1 stay in bounds. Overlapping
    // blocks each count, so a solid 3x3 area adds 4 blocks, which is 12.
    for (int y = 0; y < height - 1; ++y) {
      byte[] baseX = matrixBytes[y];
      for (int x = 0; x < width - 1; ++x) {
        byte value = baseX[x];
        if (value == baseX[x + 1]
            && value == matrixBytes[y + 1][x]
            && value == matrixBytes[y + 1][x + 1]) {
          ++penalty;
        }
      }
    }
    return 3 * penalty;
  }

  /**
   * Looks for patterns of 1 0 1 1 1 0 1 with four clear modules on at least
   * one side, horizontally and vertically; each match scores 40.
   */
  static int penaltyFinderPatterns(ByteMatrix matrix) {
    byte[][] matrixBytes = matrix.getArray();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    int penalty = 0;
    for (int y = 0; y < height; ++y) {
      byte[] baseY = matrixBytes[y];
      for (int x = 0; x < width; ++x) {
        // The x+6 bound comes first, so the array reads never run past the row end. A position
        // where both sides are clear still adds only one match.
        if (x + 6 < width
            && baseY[x] == 1
            && baseY[x + 1] == 0
            && baseY[x + 2] == 1
            && baseY[x + 3] == 1
            && baseY[x + 4] == 1
            && baseY[x + 5] == 0
            && baseY[x + 6] == 1
            && (isRowClear(baseY, x - 4, x) || isRowClear(baseY, x + 7, x + 11))) {
          ++penalty;
        }
        if (y + 6 < height
            && matrixBytes[y][x] == 1
            && matrixBytes[y + 1][x] == 0
            && matrixBytes[y + 2][x] == 1
            && matrixBytes[y + 3][x] == 1
            && matrixBytes[y + 4][x] == 1
            && matrixBytes[y + 5][x] == 0
            && matrixBytes[y + 6][x] == 1
            && (isColumnClear(matrixBytes, x, y - 4, y) || isColumnClear(matrixBytes, x, y + 7, y + 11))) {
          ++penalty;
        }
      }
    }
    return penalty * 40;
  }
  /**
   * The range is clamped to the row, so modules outside the symbol count as clear. At x=2,
   * fromX=-2 becomes 0, and only cells 0 and 1 are checked. Any value other than 1 counts as
   * clear.
   */
  private static boolean isRowClear(byte[] baseY, int fromX, int toX) {

    fromX = Math.max(fromX, 0);
    toX = Math.min(toX, baseY.length);
    for (int x = fromX; x < toX; x++) {
      if (baseY[x] == 1) {
        return false;
      }
    }
    return true;
  }

  /**
   * This mirrors isRowClear for a column: fromY and toY are clamped to the row count, and only
   * cells equal to 1 block it.
   */
  private static boolean isColumnClear(byte[][] matrixBytes, int x, int fromY, int toY) {
    fromY = Math.max(fromY, 0);
    toY = Math.min(toY, matrixBytes.length);
    for (int y = fromY; y < toY; y++) {
      if (matrixBytes[y][x] == 1) {
        return false;
      }
    }
    return true;
  }

  /**
   * Penalty that considers the proportion of dark modules.
   */
  static int penaltyBalance(ByteMatrix matrix) {
    byte[][] matrixBytes = matrix.getArray();
    int numDarkCells = 0;
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    for (int y = 0; y < height; ++y) {
      byte[] matrixY = matrixBytes[y];
      for (int x = 0; x < width; ++x) {
        if (matrixY[x] == 1) {
          numDarkCells += 1;
        }
      }
    }
    // A matrix with zero cells would make the next division throw ArithmeticException.
    int numTotalCells = matrix.getHeight() * matrix.getWidth();
    // This measures how far the dark share is from one half, in whole 5% steps, with integer
    // division truncating. With 441 cells and 150 dark: |300-441|*10/441 = 3, so the score is 30.
    // With 200 dark it gives 0.
    int fivePercentVariances = Math.abs(numDarkCells * 2 - numTotalCells) * 10 / numTotalCells;
    return fivePercentVariances * 10;
  }
}
