/*
 * Provides raster and geometry helpers for occupancy-map images through one lazily created
 * instance. The raster helpers work on OpenCV Mats: square-kernel erosion, erode-then-dilate
 * passes, removal of short dead-end strokes and of small dark regions, image rotation, and thin
 * wrappers that pass Mats to the native OpencvJniHelper. FullOgmLayout chains these in a fixed
 * order. The geometry helpers measure how far cells above 165 reach from lines through a grid's
 * centre at a given angle, grow a LucyGrid or MapGrid by a margin, and rotate points with 3x3
 * homogeneous matrices. No state is kept besides the instance.
 */
package app.lucy.map;

import com.belrero.trifohome.OpencvJniHelper;
import com.belrero.trifohome.bean.MapGrid;

import java.util.ArrayList;
import java.util.List;

import app.util.NoopReporter;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class MapUtils {
    private static MapUtils instance = null;
    private MapUtils(){}

    /**
     * Distance from p to the line a*x + b*y + c = 0, that is |a*x + b*y + c| / sqrt(a^2 + b^2);
     * for a=1, b=-1, c=0 and p=(2,0) it gives 2/sqrt(2), about 1.414.
     */
    private float pointLineDistance(float a, float b, float c, Point2D p) {
        return (float) (Math.abs((float) p.x * a + (float) p.y * b + c) / Math.sqrt(a * a + b * b));
    }

    /**
     * Creates the instance on first call, checking again inside the class lock before constructing
     * it.
     */
    public static MapUtils getInstance(){

        if(instance == null) {
            synchronized (MapUtils.class) {
                if(instance == null) {

                    instance = new MapUtils();

                }

            }

        }
        return instance;
    }

    /**
     * Erodes into a new Mat and leaves f as it was. Shape 0 is a rectangle, so fraggorSize 2 gives
     * a 5x5 square anchored at (2,2), which shrinks bright areas by two pixels on each side.
     */
    public Mat erodeImage(Mat f, int fraggorSize) {
        Mat fraggor = new Mat();
        int erosionSize = fraggorSize;

        int erosionType = 0;
        Mat element = Imgproc.getStructuringElement(erosionType,
                new Size(2 * erosionSize + 1,2 * erosionSize + 1),
                new Point(erosionSize, erosionSize) );
        Mat a = f;
        Mat b = fraggor;
        Imgproc.erode(a, b, element);
        return b;
    }



    /**
     * Changes and returns the very MapGrid passed in, not a copy. Width and height each grow by
     * twice the delta, rounded: width 200 with delta width 15 becomes 230. The mid width and
     * height get the same new values, and the Lucy max becomes newMax.
     */
    protected MapGrid expandMapGrid(GridSize delta,MapGrid orgLucyGrid,Point2D newMax)
    {
        int newWidth = (int) Math.round((delta.getWidth() * 2 + orgLucyGrid.getGrid_width() ));

        int newHeight = (int) Math.round((delta.getHeight() * 2  + orgLucyGrid.getGrid_heigth()));
        NoopReporter.getInstance().report("align_angle MapGrid Expand " +
                "delta_size= " + delta.toString() +" before scanLucyGrid = orgLucyGrid w*h= "+ orgLucyGrid.getGrid_width()+ " * "+ orgLucyGrid.getGrid_heigth() +
                " newWidth* newHeight = " +newWidth  +"* " +newHeight
        );
        MapGrid mapGrid = orgLucyGrid;
        mapGrid.setGrid_heigth(newHeight);
        mapGrid.setGrid_width(newWidth);
        mapGrid.setGrid_mid_heigth(newHeight);
        mapGrid.setGrid_mid_width(newWidth);
        mapGrid.setLucyMaxX(newMax.getX());
        mapGrid.setLucyMaxY(newMax.getY());
        return mapGrid;

    }

    protected LucyGrid expandLucyGrid(GridSize delta,LucyGrid orgLucyGrid)
    {
        // The new grid is delta larger on each side: a 100x80 grid with delta (10,5) becomes
        // 120x90.
        GridSize newsize = new GridSize( orgLucyGrid.getGridSize().getWidth()  + delta.getWidth() * 2, orgLucyGrid.getGridSize().getHeight() + delta.getHeight() * 2);
        // Max X moves by the delta height times the cell size and max Y by the delta width times
        // the cell size; cell size 0.05 and delta (10,5) add 0.25 to X and 0.5 to Y.
        Point2D newmax = new Point2D(orgLucyGrid.getMaxPoint().getX() + delta.getHeight() *orgLucyGrid.getCellSize(),
                orgLucyGrid.getMaxPoint().getY() + delta.getWidth() *orgLucyGrid.getCellSize() );
        NoopReporter.getInstance().report("base_transform_pose lorgLucyGrid = " +orgLucyGrid.toString());
        NoopReporter.getInstance().report("base_transform_pose lorgLucyGrid expand newMax= "+ newmax.toString() + " delta_size ="+delta.toString());
        // Margins start at 127 before the old cells are copied in.
        final LucyGrid expandGrid = new LucyGrid(orgLucyGrid.getCellSize(),newsize, 127,newmax);
        for(double x = 0; x < orgLucyGrid.getGridSize().getWidth(); x++) {
            for (double y = 0; y < orgLucyGrid.getGridSize().getHeight(); y++) {
                int value = orgLucyGrid.getCellValue( new CellCoord(x, y));
                // Each old cell lands offset by the delta, so cell (0,0) goes to (10,5) in the
                // example above and the old content sits centred.
                expandGrid.setCellValue(new CellCoord( delta.width + x, y + delta.height), value );
            }
        }
        return expandGrid;
    }

    /**
     * Read row by row, the nine values rotate by angle degrees about a, with the translation terms
     * chosen so a maps to itself. For angle 90 and a=(1,1), cos is 0 and sin is 1, giving rows
     * (0,1,0) and (-1,0,2), which send (2,1) to (1,0) and keep (1,1) fixed.
     */
    Matrix3x3 rotationMatrix(Vector2 a, double angle) {
        double theta = angle / 180.0 * Math.PI;
        double cosT = Math.cos(theta);
        double sinT = Math.sin(theta);
        double x = a.getX();
        double y = a.getY();
        return new Matrix3x3(cosT, sinT, (1.0 - cosT) * x - sinT * y,
                -sinT, cosT, sinT * x + (1.0 - cosT) * y,
                0.0, 0.0, 1.0);

    }


    /**
     * Finds the farthest cells above 165 from two perpendicular lines through the grid centre, one
     * at the given angle, and returns by how many cells each distance exceeds half the grid. A
     * zero angle returns (0,0) without scanning.
     */
    protected GridSize computeAlignOffset(LucyGrid lucyGrid,double angle) {
        if(angle == 0.0)
        {
            return new GridSize(0.0,0.0);
        }
        double theta = angle / 180.0 * Math.PI;
        GridSize size = lucyGrid.getGridSize();
        // Integer halves, so a 101-wide grid centres at x=50.
        GridPoint  rotationOrigin = new GridPoint( (int)size.getWidth() /2, (int) size.getHeight()/2);

        //slope = tan(theta), y = slope * x + b --> b = y - slope * x
        float rotatedSlope = (float) Math.tan(theta);
        float rotatedB = rotationOrigin.getY() - rotatedSlope * rotationOrigin.getX();
        // -tan(90deg - theta) equals -1/tan(theta), making this line perpendicular to the first.
        float parallelSlope = -(float) Math.tan(Math.PI / 2.0 - theta); // -1.0 / rotatedSlope
        float parallelB = rotationOrigin.getY() - parallelSlope * rotationOrigin.getX();
        float negXDist = 0.0f;
        float negYDist = 0.0f;
        for (double x = 0; x < size.getWidth(); x++) {
            for (double y = 0; y < size.getHeight(); y++) {
                CellCoord coord = new CellCoord(x,y);
                int value = lucyGrid.getCellValue(coord);
                // Only cells valued above 165 count toward the extents.
                if (value > 165) {
                    Point2D  p =  new Point2D(x,y);
                    // Each line is passed as slope*x - y + b = 0, matching pointLineDistance's a,
                    // b and c.
                    float rotatedXDist = pointLineDistance(rotatedSlope, -1.0f, rotatedB, p);
                    float parallelYDist = pointLineDistance(parallelSlope, -1.0f, parallelB, p);
                    negXDist = Math.max(rotatedXDist, negXDist);
                    negYDist = Math.max(parallelYDist, negYDist);
                }
            }
        }

        int dx = 0, dy = 0;
        // Distance from the angled line is compared with half the height and sets dy; distance
        // from the perpendicular line is compared with half the width and sets dx. Height 100 and
        // a farthest distance of 57.3 give dy = ceil(7.3) = 8.
        if (negXDist > size.getHeight() / 2.0) {
            dy = (int) Math.ceil(negXDist - size.getHeight() / 2.0);
        }
        if (negYDist > size.getWidth() / 2.0) {
            dx = (int) Math.ceil(negYDist - size.getWidth() / 2.0);
        }
        GridSize d = new GridSize(dx, dy);
        return d;
    }

    Vector2 rotatePointAround(Vector2 p, Vector2 a, double angle) {
        return transformPoint(p, rotationMatrix(a, angle));
    }

    /**
     * Rotates about the image centre by angle degrees at scale 1 into an image of the same size.
     * Corners that leave the frame are cut off, and uncovered areas take the border colour.
     * Nearest-neighbour sampling adds no new grey levels. An empty src returns with dst untouched.
     */
    public void rotateImage(Mat src, Mat dst, double angle, Scalar border){

        if(src.rows() <= 0 || src.cols() <= 0)
        {
            return;
        }
        double degree = angle ;
        double w =  (double)src.cols();
        double h =  (double)src.rows();
        //旋转
        Point center = new Point(w / 2, h / 2);
        Mat M = Imgproc.getRotationMatrix2D(center, degree, 1.0);
        Imgproc.warpAffine(src, dst, M, src.size(),Imgproc.INTER_NEAREST,Core.BORDER_CONSTANT, border);
    }

    /**
     * Treats p as (x, y, 1) and keeps the first two components of the product.
     */
    Vector2 transformPoint(Vector2 p, Matrix3x3 m) {
        Vec3 v = new Vec3(p.getX(), p.getY(), 1).transformBy(m);
        return new Vector2(v.getX(),v.getY());
    }

    /**
     * Erases short dead-end strokes of zero pixels. It works on a clone, so src and dst may be the
     * same Mat, as in FullOgmLayout. Bytes are indexed as one channel per pixel. Interior pixels
     * are scanned row by row, and pixels erased earlier already read as 255 for later neighbours.
     */
    void pruneSpurs(Mat src, Mat dst,int size) {

        Mat t_src = src.clone();
        int cols = t_src.cols();
        int rows = t_src.rows();
        int sz =  cols * rows * t_src.channels();

        byte[]  t_src_bits  = new byte[sz];
        t_src.get(0,0,t_src_bits);
        int i = 0, j = 0;
        for (i = 1; i < rows - 1; i++) {
            for (j = 1; j < cols - 1; j++) {
                int  img_index = i * cols + j;
                if (t_src_bits[img_index] != 0) {
                    continue;
                }

                // conn counts zero pixels in the 3x3 block including the centre, so 1 means an
                // isolated dot and 2 means a stroke end with one neighbour.
                int conn = 0;
                for (int vi = i - 1; vi <= i + 1; vi++) {
                    for (int vj = j - 1; vj <= j + 1; vj++) {
                        int valindex =  vi * cols + vj;
                        if (t_src_bits[valindex] == 0)
                        {
                            conn += 1;
                        }
                    }
                }
                // An isolated dot is erased outright.
                if (conn == 1) {
                    int dval =  255;
                    t_src_bits[img_index] = (byte)dval;
                } else if (conn == 2) { // check if line-like connectivity or just extra connections
                    // follow the path for up to size pixels

                    int maxDepth = size;
                    List<GridPoint> added =  new ArrayList<>();

                    int nvi = i;
                    int nvj = j;
                    int steps = 0;
                    // Walks the stroke: each visited pixel is set to 255 so it stops counting as a
                    // neighbour, and the single remaining zero neighbour becomes the next pixel.
                    for (int ii = 0; ii < maxDepth; ii++) {
                        steps++;
                        added.add(new GridPoint(nvi,nvj));
                        int cou_index = nvi * cols + nvj;
                        if (cou_index >= sz || cou_index < 0) continue;
                        int dst_val = 255;
                        t_src_bits[cou_index]  =(byte) dst_val;

                        int ni = nvi, nj = nvj;
                        int nconn = 0;
                        for (int vi = nvi - 1; vi <= nvi + 1; vi++) {
                            for (int vj = nvj - 1; vj <= nvj + 1; vj++) {
                                int xxvalindex =  vi * cols + vj;
                                if (xxvalindex >= sz || xxvalindex < 0) continue;
                                if (t_src_bits[xxvalindex] == 0) {
                                    nconn += 1;
                                    ni = vi;
                                    nj = vj;
                                }
                            }
                        }
                        if (nconn == 0) {
                            break; // end point
                        }

                        if (nconn == 1) {
                            nvi = ni;
                            nvj = nj;
                        } else { // branch point
                            // At a junction the current pixel is put back to 0, so the stroke
                            // stays attached to what it joins.
                            t_src_bits[cou_index] = (byte) 0;
                            break;
                        }
                    }
                    // a path that reaches the full length is restored
                    if(steps >= size)
                    {
                        // A walk that ran the full size steps counts as a long stroke, so every
                        // visited pixel is restored. With size 30, a 12-pixel stub ending at a
                        // wall stops at its 12th pixel with steps 12, and its first 11 pixels stay
                        // erased.
                        for (GridPoint item : added) {

                            int index =  item.getX() * cols + item.getY();
                            int dst_val =  0;
                            t_src_bits[index] = (byte)dst_val;
                        }
                    }

                }

            }
        }
        // put copies the buffer into dst starting at (0,0), so dst needs src's size and type
        // already.
        dst.put(0, 0, t_src_bits);

    }

    /**
     * Apply opencv morphological operation that opens the image: erode, then dilate,
     * each with a rectangular kernel
     *
     * @param src                Source image
     * @param tmp                Image to store intermediate result
     * @param dst                Resulting output image
     * @param open_kernel_size   Erosion kernel radius
     * @param dilate_kernel_size Dilation kernel radius
     */
    void morphOpen(Mat src, Mat tmp, Mat dst, int open_kernel_size, int dilate_kernel_size){
        // A radius k gives a (2k+1)-square kernel anchored at its centre: k=4 gives a 9x9 square,
        // and k=0 gives a 1x1 kernel that changes nothing.
        Size ksize_open = new Size(2 * open_kernel_size + 1, 2 * open_kernel_size + 1);
        Point anchor_open =new Point(open_kernel_size, open_kernel_size);
        Mat element_erode =Imgproc.getStructuringElement(Imgproc.MORPH_RECT,ksize_open,anchor_open);

        Size ksize_dilate = new Size(2 * dilate_kernel_size + 1, 2 * dilate_kernel_size + 1);
        Point anchor_dilate =new Point(dilate_kernel_size, dilate_kernel_size);
        Mat element_dilate =Imgproc.getStructuringElement(Imgproc.MORPH_RECT,ksize_dilate,anchor_dilate);

        // tmp keeps the eroded image; the two radii may differ, so the result is a true opening
        // only when they match.
        Imgproc.erode(src, tmp, element_erode);
        Imgproc.dilate(tmp, dst, element_dilate);
    }

    /**
     * Remove all connected regions smaller than noise_size
     *
     * @param src        Input image
     * @param dst        Filtered output image
     * @param noise_size Size of the connected region to remove
     */
    void removeSmallRegions(Mat src, Mat dst, int noise_size) {
        Mat labels = new Mat();
        int width = src.cols();
        int height = src.rows();

        Mat  tmp1 =  new Mat();
        int  ll = width * height;
        byte[] tr= new byte[src.channels() * ll];
        src.get(0,0,tr);
        for(int i = 0; i < tr.length ; i ++)
        {
            // Flips the image so zero pixels become 1 and all others 0; connectedComponents then
            // labels the zero regions, with label 0 covering the pixels that were non-zero.
            int ch = tr[i] == 0  ? 1  : 0;
            tr[i] = (byte)ch;
        }

        tmp1 = new Mat(height,width,src.type());
        tmp1.put(0,0,tr);

        byte[] ttr2= new byte[tmp1.channels() *ll];
        tmp1.get(0,0,ttr2);

        // 8-connectivity joins diagonal neighbours into one region; labels are read back as ints,
        // one per pixel.
        int label_count  = Imgproc.connectedComponents(tmp1,labels, 8);
        List<Integer> labelSizes = new ArrayList<>();
        for(int i = 0; i  < label_count; i++)
        {
            labelSizes.add(0);
        }

        int lll = width * height;
        int[]  ltr= new int[labels.channels() * lll];
        labels.get(0, 0, ltr);

        int w = tmp1.cols();
        int h = tmp1.rows();

        int ssz =w * h * tmp1.channels();
        byte[] r = new byte[ssz];
        tmp1.get(0, 0, r);

        /*计算每个连通域的大小*/
        for(int    y = 0 ; y  < height ; y ++)
        {
            for(int x = 0 ; x < width; x ++)
            {
                int idx = y * width  + x;
                int label  = ltr[idx];
                labelSizes.set(label,labelSizes.get(label)  + 1);
            }
        }

        /*移除小区域*/
        for(int    y = 0 ; y  < height ; y ++) {
            for (int x = 0; x < width; x++) {
                int idx = y * width + x;
                int label = ltr[idx];
                // Pixels of any region smaller than noise_size are cleared, label 0 included if it
                // is that small. With noise_size 50, a 30-pixel dark blob is cleared and a
                // 200-pixel wall is kept.
                if (labelSizes.get(label) < noise_size){
                    r[idx] = (byte)0;
                }
            }
        }


        for(int i = 0; i < r.length ; i ++)
        {
            // Flips back: cleared pixels and pixels that were non-zero become 255, kept regions
            // become 0, so the output is strictly 0/255 and cleared blobs end up white.
            int ch = r[i] == 0  ? (byte)255  : 0;
            r[i] = (byte)ch;
        }

        dst.put(0,0,r);

    }

    void applyCorrection(Mat src,int size,int boundSize)
    {
        // Passes the Mat and both sizes unchanged to the native getContour and returns nothing;
        // FullOgmLayout keeps processing the same Mat after it.
        OpencvJniHelper.getInstance().getContour(src,size,boundSize);
    }

    /**
     * 网格化
     * @param src
     * @param dst
     * @param mPixelSize
     */
    void applyEdgeFilter(Mat src, Mat dst, int mPixelSize)
    {
        // Delegates to the native gridify with source, destination and pixel size as given.
        OpencvJniHelper.getInstance().gridify(src,dst,mPixelSize);
    }

    /**
     * 美化地图
     * @param map
     * @param isMergeCombine
     * @param isFilterSmoothAKey
     * @param isFilterBreakPoint
     */

    void applyFlagsFilter( Mat map, boolean isMergeCombine, boolean isFilterSmoothAKey, boolean
            isFilterBreakPoint){
        // Forwards the Mat and the three flags to the native mapBeautifulLayout; FullOgmLayout
        // always calls it with all three true.
        OpencvJniHelper.getInstance().mapBeautifulLayout(map,isMergeCombine,isFilterSmoothAKey,isFilterBreakPoint);
    }
}
