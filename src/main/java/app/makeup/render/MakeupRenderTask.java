/*
 * Runs one rendering step for the photo editor on a background thread, chosen by mode. Any mode
 * outside 0 to 3 is setup: it picks the largest detected face rectangle, builds FaceLandmarks,
 * copies two six-point groups into undoStack and redoStack, and widens lensRect. Its onPostExecute
 * then derives paths, bounds, bitmaps and paints from those points, each block guarded by a flag
 * so it runs once. Modes 0 to 3 redraw baseBitmap onto maskSourceCanvas, paint an effect from what
 * setup prepared, and then commit and invalidate the view.
 */
package app.makeup.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.AsyncTask;

import app.imaging.PhotoEditView;
import app.makeup.drawing.ControlPoint;
import app.makeup.drawing.MakeupDrawing;
import app.makeup.face.FaceLandmarks;
import tasks.DelayedUiTask;
import com.garreza.makup.eyecolor.eyelashes.changer.R;
import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.BeautyActivity;
import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.EyesActivity;

import java.util.ArrayList;

public final class MakeupRenderTask extends AsyncTask
{
	/**
	 * Selects the work in doInBackground, onPostExecute and onPreExecute alike.
	 */
	public final int mode;
	public final PhotoEditView state;
	public final EyesActivity activity;

	private final void noOp()
	{
	}

	@Override
	public final Object doInBackground(Object[] params)
	{
		Object object;
		Path path;
		Canvas canvas;
		Paint paint2;
		Paint paint3;
		Paint paint4;
		Canvas canvas2;

		switch (mode)
		{
		default:
			{
				try
				{
					ArrayList al = BeautyActivity.landmarkPoints;
					int ai[] = BeautyActivity.faceBounds;
					int prams[] = new int[4];
					// Starting at 0 means rectangles with zero or negative area are never chosen;
					// if none is positive, prams stays all zeros when passed to FaceLandmarks.
					int maxArea = 0;

					// keep the detected face rectangle with the largest area
					for (int k = 0; k < ai.length / 4; k++)
					{
						// faceBounds holds four ints per face; ints past the last full group of
						// four are ignored. Example: 10,20,110,220 gives area 100 * 200 = 20000.
						int i = k * 4;
						int area = (ai[i + 2] - ai[i]) * (ai[i + 3] - ai[i + 1]);
						if (area > maxArea)
						{
							// Only the stored corners are clamped to the bitmap; the area
							// comparison above uses the raw values.
							prams[0] = Math.max(0, ai[i]);
							prams[1] = Math.max(0, ai[i + 1]);
							prams[2] = Math.min(ai[i + 2], activity.originalBitmap.getWidth());
							prams[3] = Math.min(ai[i + 3], activity.originalBitmap.getHeight());
							maxArea = area;
						}
					}
					state.lensEffect = new FaceLandmarks(al, prams);
					// Indices 11 to 16 and 17 to 22, six points each, are appended to what the
					// stacks already hold.
					state.undoStack.addAll(((ArrayList) state.lensEffect.points).subList(11, 17));
					state.redoStack.addAll(((ArrayList) state.lensEffect.points).subList(17, 23));
					// lensRect and lensEffect.faceRect are the same Rect object, so the widening
					// below changes both.
					state.lensRect = (Rect) state.lensEffect.faceRect;
					// Each widening reads width or height after earlier edges changed. Example:
					// left 100 and right 300 give left 100 - 25 = 75, then width 225, so right
					// becomes 300 + 28 = 328. Top 100 and bottom 300 give top 100 - 100 = 0, then
					// height 300, so bottom becomes 300 + 37 = 337.
					state.lensRect.left = Math.max(0, state.lensRect.left - state.lensRect.width() / 8);
					state.lensRect.top = Math.max(0, state.lensRect.top - state.lensRect.height() / 2);
					state.lensRect.right = Math.max(0, Math.min(activity.originalBitmap.getWidth(), state.lensRect.right + state.lensRect.width() / 8));
					state.lensRect.bottom = Math.max(0, Math.min(activity.originalBitmap.getHeight(), state.lensRect.bottom + state.lensRect.height() / 8));
				}
				catch (Exception e)
				{
					// TRUE is still returned after this, so onPostExecute runs its setup with
					// whatever the stacks hold.
					activity.runOnUiThread(new DelayedUiTask(this, 4));
				}
			}

			return Boolean.TRUE;

		case 0:
			// The intensity is copied in before drawing, and the stroke width below is twice it;
			// intensity 10 draws 20 wide.
			state.brushSize = activity.intensity;

			canvas2 = state.maskSourceCanvas;
			canvas2.drawBitmap(state.baseBitmap, 0.0F, 0.0F, null);

			path = state.cursorPath;
			paint2 = state.filterPaint;
			paint3 = state.outlinePaint;
			paint4 = state.erasePaint;
			canvas = state.offscreenCanvas;

			// Both paths were offset in setup to the origin of cropBounds and dirtyRect
			// respectively, which is why each draw takes its own rect.
			if (path != null)
				MakeupDrawing.drawBlendedPath(canvas2, canvas, state.baseBitmap, path, state.cropBounds, paint4, paint3, paint2, state.brushSize * 2);

			Path markerPath = state.markerPath;
			if (markerPath != null)
				MakeupDrawing.drawBlendedPath(canvas2, canvas, state.baseBitmap, markerPath, state.dirtyRect, paint4, paint3, paint2, state.brushSize * 2);
			object = null;
			break;

		case 1:
			state.maskSourceCanvas.drawBitmap(state.baseBitmap, 0.0F, 0.0F, null);
			canvas2 = state.maskSourceCanvas;
			canvas2.drawBitmap(state.baseBitmap, 0.0F, 0.0F, null);
			// pixelBuffer is only filled by setup, so until setup has run this mode just repaints
			// the plain image.
			if (state.pixelBuffer != null && activity.bitmaps != null && activity.bitmaps.size() > 1)
			{
				Bitmap bitmap = (Bitmap) activity.bitmaps.get(1);
				int size = state.lensSize;
				bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
				// The scaled lens is copied into a fresh ARGB_8888 bitmap drawn 10 pixels up, so
				// its top 10 rows are cut off and its bottom 10 rows stay transparent.
				state.lensBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
				(new Canvas(state.lensBitmap)).drawBitmap(bitmap, 0.0F, -10F, null);
				// Each eye in the same steps: the first with undoStack, startPoint, tempRect and
				// maskBitmap, the second with redoStack, endPoint, previewRect and undoBitmap.
				drawLens(canvas2, state.undoStack, state.startPoint, state.tempRect, state.maskBitmap);
				drawLens(canvas2, state.redoStack, state.endPoint, state.previewRect, state.undoBitmap);
			}
			object = null;
			break;

		case 2:
			state.maskSourceCanvas.drawBitmap(state.baseBitmap, 0.0F, 0.0F, null);

			canvas2 = state.offscreenCanvas;
			Bitmap bitmap1 = state.scratchBitmap;
			path = state.tempPath;
			paint2 = state.erasePaint;
			paint3 = state.outlinePaint;
			// The mask comes from scratchBitmap and tempPath, which setup sized and offset to
			// bufferRect, so it is drawn back at bufferRect's corner.
			bitmap1 = MakeupDrawing.createMaskedBitmap(canvas2, bitmap1, path, paint2, paint3, activity.intensity);

			if (bitmap1 != null && !bitmap1.isRecycled())
			{
				canvas = state.maskSourceCanvas;
				canvas.drawBitmap(bitmap1, state.bufferRect.left, state.bufferRect.top, null);
				// The second mask is only made when the first succeeded, and it lands at
				// viewportRect's corner, matching cropBitmap and freehandPath from setup.
				Bitmap bitmap2 = MakeupDrawing.createMaskedBitmap(canvas2, state.cropBitmap, state.freehandPath, paint2, paint3, activity.intensity);
				if (bitmap2 != null && !bitmap2.isRecycled())
				{
					Rect viewportRect = state.viewportRect;
					canvas.drawBitmap(bitmap2, viewportRect.left, viewportRect.top, null);
					// Only the second mask is recycled here, after it has been drawn.
					bitmap2.recycle();
				}
			}
			object = null;
			break;

		case 3:
			state.brushSize = activity.intensity;
			Canvas canvas1 = state.maskSourceCanvas;
			canvas1.drawBitmap(state.baseBitmap, 0.0F, 0.0F, null);
			paint2 = state.filterPaint;

			// Each region is tinted only when its rect, filled once in setup, is non-empty.
			if (!state.selectionRect.isEmpty())
				MakeupDrawing.drawTintedRegion(canvas1, state.maskSourceBitmap, state.undoStack, state.selectionRect, state.brushSize, paint2);
			if (!state.maskRect.isEmpty())
				MakeupDrawing.drawTintedRegion(canvas1, state.maskSourceBitmap, state.redoStack, state.maskRect, state.brushSize, paint2);
			object = null;
			break;
		}
		return object;
	}

	// Mode 1 for one eye: the lens, kept only inside the eye's region, blended onto canvas2.
	private void drawLens(Canvas canvas2, ArrayList points, Point point, Rect tempRect, Bitmap mask)
	{
		// A null or recycled mask skips this eye entirely and draws nothing.
		if (mask != null && !mask.isRecycled())
		{
			Canvas canvas4 = new Canvas(mask);
			// Copies the tempRect area of baseBitmap to the origin of the mask, which
			// onPostExecute created at tempRect size.
			canvas4.drawBitmap(state.baseBitmap, tempRect, new Rect(0, 0, tempRect.width(), tempRect.height()), null);
			if (points != null && !points.isEmpty())
			{
				// A path of its own: cursorPath stays mode 0's.
				Path path1 = MakeupDrawing.buildPath(points);
				// The path is built in image coordinates; this moves it into mask coordinates.
				path1.offset(-tempRect.left, -tempRect.top);
				// With an inverse fill, CLEAR erases every mask pixel outside the path and keeps
				// the image pixels inside.
				path1.setFillType(Path.FillType.INVERSE_EVEN_ODD);
				Paint paint5 = new Paint();
				paint5.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
				canvas4.drawPath(path1, paint5);
				Paint maskPaint = new Paint();
				// SRC_IN draws the lens only where the mask still has alpha, so the lens takes the
				// path's shape.
				maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				if (state.lensBitmap != null && !state.lensBitmap.isRecycled() && point != null)
				{
					int half = activity.editorView.lensSize / 2;
					// Centres the lens on point using half of editorView.lensSize,
					// then converts to mask coordinates.
					canvas4.drawBitmap(state.lensBitmap, point.x - half - tempRect.left, point.y - half - tempRect.top, maskPaint);
					BlurMaskFilter blurmaskfilter = new BlurMaskFilter(2.0F, BlurMaskFilter.Blur.NORMAL);
					Paint paint6 = new Paint();
					state.brushSize = activity.intensity;
					// Alpha is five times the intensity: intensity 20 gives 100 of 255.
					paint6.setAlpha(state.brushSize * 5);
					paint6.setMaskFilter(blurmaskfilter);
					// canvas2 holds the plain image, so the blended mask lands on it.
					canvas2.drawBitmap(mask, tempRect.left, tempRect.top, paint6);
				}
			}
		}
	}

	@Override
	public final void onPostExecute(Object obj)
	{
		PhotoEditView photoEditView;

		switch (mode)
		{
		case 3:
			photoEditView = state;
			photoEditView.commit();
			photoEditView.invalidate();
			break;

		case 2:
			state.commit();
			state.invalidate();
			break;

		case 1:
			photoEditView = state;
			photoEditView.commit();
			photoEditView.invalidate();
			break;

		case 0:
			state.commit();
			state.invalidate();
			break;

		// Only setup returns a Boolean; modes 0 to 3 return null and never reach this cast.
		default:
			if (((Boolean) obj))
			{
				EyesActivity eyesActivity = activity;

				PhotoEditView editorView = eyesActivity.editorView;

				// Runs once, gated by drawing, and only when both point stacks are non-empty.
				if (!editorView.drawing && editorView.undoStack != null && editorView.undoStack.size() != 0 && editorView.redoStack != null && editorView.redoStack.size() != 0)
				{
					editorView.cursorPath = MakeupDrawing.buildPath(editorView.undoStack);
					editorView.markerPath = MakeupDrawing.buildPath(editorView.redoStack);

					editorView.lensBounds = MakeupDrawing.getPathBounds(editorView.cursorPath, editorView.baseBitmap);
					editorView.cursorRect = MakeupDrawing.getPathBounds(editorView.markerPath, editorView.baseBitmap);

					if (editorView.lensEnabled)
					{
						editorView.lensEnabled = false;
						// lensSize is set only the first time lensEnabled is seen true; example:
						// lensBounds height 40 gives 60. Otherwise it keeps its earlier value,
						// which must be positive for the scaled bitmaps below.
						editorView.lensSize = (int) (editorView.lensBounds.height() * 1.5f);
					}

					if (editorView.startPoint == null && editorView.lensBounds != null)
					{
						editorView.startPoint = new Point(editorView.lensBounds.centerX(), editorView.lensBounds.centerY());
					}

					editorView.tempRect = new Rect();
					// tempRect is the union of lensBounds and a lensSize square centred on
					// startPoint. Example: lensBounds (100,200,160,240), lensSize 60, centre
					// (130,220) give a square (100,190,160,250) and tempRect (100,190,160,250).
					editorView.tempRect.left = editorView.lensBounds.left > (editorView.startPoint.x - editorView.lensSize / 2) ? (editorView.startPoint.x - editorView.lensSize / 2) : editorView.lensBounds.left;
					editorView.tempRect.top = editorView.lensBounds.top > (editorView.startPoint.y - editorView.lensSize / 2) ? (editorView.startPoint.y - editorView.lensSize / 2) : editorView.lensBounds.top;
					editorView.tempRect.right = editorView.lensBounds.right <= (editorView.startPoint.x + editorView.lensSize / 2) ? (editorView.startPoint.x + editorView.lensSize / 2) : editorView.lensBounds.right;
					editorView.tempRect.bottom = editorView.lensBounds.bottom <= (editorView.startPoint.y + editorView.lensSize / 2) ? (editorView.startPoint.y + editorView.lensSize / 2) : editorView.lensBounds.bottom;

					if (editorView.endPoint == null && editorView.cursorRect != null)
					{
						editorView.endPoint = new Point(editorView.cursorRect.centerX(), editorView.cursorRect.centerY());
					}

					editorView.previewRect = new Rect();
					// The same union for the second region, built from cursorRect and endPoint.
					editorView.previewRect.left = editorView.cursorRect.left > (editorView.endPoint.x - editorView.lensSize / 2) ? (editorView.endPoint.x - editorView.lensSize / 2) : editorView.cursorRect.left;
					editorView.previewRect.top = editorView.cursorRect.top > (editorView.endPoint.y - editorView.lensSize / 2) ? (editorView.endPoint.y - editorView.lensSize / 2) : editorView.cursorRect.top;
					editorView.previewRect.right = editorView.cursorRect.right <= (editorView.endPoint.x + editorView.lensSize / 2) ? (editorView.endPoint.x + editorView.lensSize / 2) : editorView.cursorRect.right;
					editorView.previewRect.bottom = editorView.cursorRect.bottom <= (editorView.endPoint.y + editorView.lensSize / 2) ? (editorView.endPoint.y + editorView.lensSize / 2) : editorView.cursorRect.bottom;

					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inMutable = true;

					if (editorView.overlayBitmap != null && !editorView.overlayBitmap.isRecycled())
					{
						editorView.overlayBitmap.recycle();
					}
					// Each bitmap is recycled before it is replaced. The overlay's pixels are
					// copied into pixelBuffer, and that non-null buffer is what lets mode 1 draw.
					editorView.overlayBitmap = BitmapFactory.decodeResource(editorView.callback.getResources(), R.drawable.ic_blush, options);
					editorView.overlayBitmap = Bitmap.createScaledBitmap(editorView.overlayBitmap, editorView.lensSize, editorView.lensSize, false);
					editorView.pixelBuffer = new int[editorView.overlayBitmap.getWidth() * editorView.overlayBitmap.getHeight()];
					editorView.overlayBitmap.getPixels(editorView.pixelBuffer, 0, editorView.overlayBitmap.getWidth(), 0, 0, editorView.overlayBitmap.getWidth(), editorView.overlayBitmap.getHeight());
					if (editorView.lensBitmap != null && !editorView.lensBitmap.isRecycled())
					{
						editorView.lensBitmap.recycle();
					}
					editorView.lensBitmap = BitmapFactory.decodeResource(editorView.callback.getResources(), R.drawable.ic_lip_circle, options);

					editorView.lensBitmap = Bitmap.createScaledBitmap(editorView.lensBitmap, editorView.lensSize, editorView.lensSize, false);

					if (editorView.maskBitmap != null && !editorView.maskBitmap.isRecycled())
					{
						editorView.maskBitmap.recycle();
					}
					// The masks are sized to tempRect and previewRect because drawLens copies
					// exactly those areas of baseBitmap into them.
					editorView.maskBitmap = Bitmap.createBitmap(editorView.tempRect.width(), editorView.tempRect.height(), Bitmap.Config.ARGB_8888);

					if (editorView.undoBitmap != null && !editorView.undoBitmap.isRecycled())
					{
						editorView.undoBitmap.recycle();
					}
					editorView.undoBitmap = Bitmap.createBitmap(editorView.previewRect.width(), editorView.previewRect.height(), Bitmap.Config.ARGB_8888);

					editorView.drawing = true;
				}

				editorView = eyesActivity.editorView;

				if (!editorView.undoable)
				{
					// Runs once, gated by undoable; these rects are the ones mode 3 checks for
					// emptiness.
					editorView.selectionRect = MakeupDrawing.getRegionBounds(editorView.undoStack, editorView.landmarkPoints, editorView.sourceBitmap);
					editorView.maskRect = MakeupDrawing.getRegionBounds(editorView.redoStack, editorView.landmarkPoints, editorView.sourceBitmap);

					editorView.undoable = true;
				}

				editorView = eyesActivity.editorView;
				if (!editorView.dragging)
				{
					editorView.dragging = true;

					editorView.outlinePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

					// -1 is opaque white as an ARGB int.
					editorView.erasePaint.setColor(-1);
					editorView.erasePaint.setStyle(Paint.Style.FILL_AND_STROKE);
					editorView.erasePaint.setAntiAlias(true);

					if (editorView.undoStack != null && editorView.undoStack.size() != 0)
					{
						ArrayList undoStack = ControlPoint.adjustPoints(editorView.undoStack, false);
						editorView.cursorPath = MakeupDrawing.buildPath(undoStack);
						// Bounds are padded by 5 and the path is shifted to their origin, so mode
						// 0 draws it in crop coordinates. markerPath is only rebuilt when
						// undoStack is also non-empty.
						editorView.cropBounds = MakeupDrawing.getPaddedPathBounds(editorView.cursorPath, editorView.baseBitmap, 5);
						editorView.cursorPath.offset(-editorView.cropBounds.left, -editorView.cropBounds.top);

						if (editorView.redoStack != null && editorView.redoStack.size() != 0)
						{
							ArrayList redoStack = ControlPoint.adjustPoints(editorView.redoStack, false);
							editorView.markerPath = MakeupDrawing.buildPath(redoStack);
							editorView.dirtyRect = MakeupDrawing.getPaddedPathBounds(editorView.markerPath, editorView.baseBitmap, 5);
							editorView.markerPath.offset(-editorView.dirtyRect.left, -editorView.dirtyRect.top);
						}
					}
				}

				editorView = eyesActivity.editorView;
				if (!editorView.modified)
				{
					editorView.modified = true;

					editorView.outlinePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

					if (editorView.undoStack != null && editorView.undoStack.size() != 0)
					{
						editorView.tempPath = MakeupDrawing.buildClosedPath(ControlPoint.interpolatePoints(editorView.undoStack));

						editorView.bufferRect = MakeupDrawing.getPathBounds(editorView.tempPath, editorView.baseBitmap);

						if (editorView.redoStack != null && editorView.redoStack.size() != 0)
						{
							editorView.freehandPath = MakeupDrawing.buildClosedPath(ControlPoint.interpolatePoints(editorView.redoStack));
							editorView.viewportRect = MakeupDrawing.getPathBounds(editorView.freehandPath, editorView.baseBitmap);

							// The paint's colour is set to each region's average just before that
							// region's fill, so the order of setColor and fillPathRegion matters.
							editorView.erasePaint.setColor(MakeupDrawing.getAverageColor(editorView.baseBitmap, editorView.bufferRect));

							editorView.scratchBitmap = Bitmap.createBitmap(editorView.bufferRect.width(), editorView.bufferRect.height(), Bitmap.Config.ARGB_8888);

							MakeupDrawing.fillPathRegion(editorView.offscreenCanvas, editorView.tempPath, editorView.bufferRect, editorView.baseBitmap, editorView.scratchBitmap, editorView.erasePaint);

							editorView.erasePaint.setColor(MakeupDrawing.getAverageColor(editorView.baseBitmap, editorView.viewportRect));

							editorView.cropBitmap = Bitmap.createBitmap(editorView.viewportRect.width(), editorView.viewportRect.height(), Bitmap.Config.ARGB_8888);

							MakeupDrawing.fillPathRegion(editorView.offscreenCanvas, editorView.freehandPath, editorView.viewportRect, editorView.baseBitmap, editorView.cropBitmap, editorView.erasePaint);

							// The offsets come after both fills, which received the paths in image
							// coordinates; mode 2 then uses them relative to their own bitmaps.
							editorView.tempPath.offset(-editorView.bufferRect.left, -editorView.bufferRect.top);
							editorView.freehandPath.offset(-editorView.viewportRect.left, -editorView.viewportRect.top);
						}
					}
				}
			}
			break;
		}
	}

	@Override
	public void onPreExecute()
	{
		switch (mode)
		{
		// Mode 4 skips the superclass call; it runs the same setup work as any other value outside
		// 0 to 3.
		case 4:
			break;

		default:
			super.onPreExecute();
			break;
		}
	}

	/**
	 * The state view is drawn on in modes 0 to 3, while setup's onPostExecute works on
	 * activity.editorView.
	 */
	public MakeupRenderTask(EyesActivity activity, PhotoEditView state, int mode)
	{
		super();
		this.mode = mode;
		this.activity = activity;
		this.state = state;
	}
}
